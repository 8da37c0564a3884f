/*
 * A static block fills two tables through add: bindings maps a layout id to the constructor of its
 * binding class, and layoutIds maps the root tag back to the id. getDataBinder finds the
 * constructor, checks the view's tag against the same id and only then builds the binding.
 * getLayoutId reads layoutIds alone. collectDependencies names the base adapters mapper and the
 * common module's mapper.
 */
package com.garrilix.answerqy;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.databinding.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Resolves the binding classes of the answer-flow layouts (com.garrilix.answerqy): each layout's
 * binding by its id, and the layout by the tag of its root ("layout/<name>_0").
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Lookup by layout id; an id never registered gives null from get.
   */
  private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> bindings = new SparseArray<>();

  /**
   * Whole tags are the keys, e.g. "layout/dialog_rank_0" maps to R.layout.dialog_rank; only the _0
   * suffix is registered.
   */
  private static final HashMap<String, Integer> layoutIds = new HashMap<>();

  /**
   * Registering an id or a name again overwrites the earlier entry in that table.
   */
  private static void add(int layoutId, String name, BiFunction<DataBindingComponent, View, ViewDataBinding> binding) {
    bindings.put(layoutId, binding);
    // The name must be the layout's file name, or its root tag is never found and getDataBinder
    // throws.
    layoutIds.put("layout/" + name + "_0", layoutId);
  }

  static {
    // Each constructor reference fits BiFunction<DataBindingComponent, View, ViewDataBinding>, so
    // each Impl needs a (DataBindingComponent, View) constructor.
    add(R.layout.activity_answer_home, "activity_answer_home", ActivityAnswerHomeBindingImpl::new);
    add(R.layout.activity_login, "activity_login", ActivityLoginBindingImpl::new);
    add(R.layout.dialog_answer_qy_sign_in, "dialog_answer_qy_sign_in", DialogAnswerQySignInBindingImpl::new);
    add(R.layout.dialog_answer_result, "dialog_answer_result", DialogAnswerResultBindingImpl::new);
    add(R.layout.dialog_close_calendar_confirm, "dialog_close_calendar_confirm", DialogCloseCalendarConfirmBindingImpl::new);
    add(R.layout.dialog_exit_app, "dialog_exit_app", DialogExitAppBindingImpl::new);
    add(R.layout.dialog_exit_login, "dialog_exit_login", DialogExitLoginBindingImpl::new);
    add(R.layout.dialog_grade, "dialog_grade", DialogGradeBindingImpl::new);
    add(R.layout.dialog_home_rta_withdraw, "dialog_home_rta_withdraw", DialogHomeRtaWithdrawBindingImpl::new);
    add(R.layout.dialog_life_over, "dialog_life_over", DialogLifeOverBindingImpl::new);
    add(R.layout.dialog_login, "dialog_login", DialogLoginBindingImpl::new);
    add(R.layout.dialog_new_game_task, "dialog_new_game_task", DialogNewGameTaskBindingImpl::new);
    add(R.layout.dialog_new_setup, "dialog_new_setup", DialogNewSetupBindingImpl::new);
    add(R.layout.dialog_newer_double_red_pocket, "dialog_newer_double_red_pocket", DialogNewerDoubleRedPocketBindingImpl::new);
    add(R.layout.dialog_newer_red_pocket, "dialog_newer_red_pocket", DialogNewerRedPocketBindingImpl::new);
    add(R.layout.dialog_newer_sign_in, "dialog_newer_sign_in", DialogNewerSignInBindingImpl::new);
    add(R.layout.dialog_rank, "dialog_rank", DialogRankBindingImpl::new);
    add(R.layout.dialog_security_verification, "dialog_security_verification", DialogSecurityVerificationBindingImpl::new);
    add(R.layout.dialog_select_withdraw_way, "dialog_select_withdraw_way", DialogSelectWithdrawWayBindingImpl::new);
    add(R.layout.dialog_take_money_success, "dialog_take_money_success", DialogTakeMoneySuccessBindingImpl::new);
    add(R.layout.dialog_take_newer_red_pocket, "dialog_take_newer_red_pocket", DialogTakeNewerRedPocketBindingImpl::new);
    add(R.layout.dialog_user_energy, "dialog_user_energy", DialogUserEnergyBindingImpl::new);
    add(R.layout.dialog_withdraw_fail, "dialog_withdraw_fail", DialogWithdrawFailBindingImpl::new);
    add(R.layout.fragment_answer_qy, "fragment_answer_qy", FragmentAnswerQyBindingImpl::new);
    add(R.layout.view_home_answer_top_bar, "view_home_answer_top_bar", ViewHomeAnswerTopBarBindingImpl::new);
    add(R.layout.view_home_bottom_bar, "view_home_bottom_bar", ViewHomeBottomBarBindingImpl::new);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No variable ids are resolved here; each id gives null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    BiFunction<DataBindingComponent, View, ViewDataBinding> binding = bindings.get(layoutId);
    // An id outside the table gives null rather than an error.
    if (binding == null) {
      return null;
    }
    // The tag must map to the very same id. A missing or unknown tag gives null, and another
    // layout's tag gives another id; both throw. For example, dialog_rank's id with a root tagged
    // "layout/dialog_login_0" throws.
    if (!Integer.valueOf(layoutId).equals(layoutIds.get(view.getTag()))) {
      throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + view.getTag());
    }
    return binding.apply(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both end as 0, meaning no layout.
    Integer layoutId = tag == null ? null : layoutIds.get(tag);
    return layoutId == null ? 0 : layoutId;
  }
}
