package androidx.databinding;

// The app-level mapper (generated form): the app package's mapper, which brings its dependencies.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quateto.shenguanji.DataBinderMapperImpl());
  }
}
