package androidx.databinding;

// The app-level mapper (generated form): merges the app package's mapper and its dependencies.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Until the app package is built, the mappers of the parts that are.
    addMapper(new com.garrilix.answerqy.DataBinderMapperImpl());
    addMapper(new com.garrilix.common.DataBinderMapperImpl());
    addMapper(new com.garrilix.tool_jlccy.DataBinderMapperImpl());
  }
}
