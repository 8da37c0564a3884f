/*
 * Copies the account_manage_url intent extra into AccountDestroyActivity.accountManageUrl when
 * ARouter injects the activity.
 */
package com.quateto.shenguanji.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AccountDestroyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AccountDestroyActivity substitute = (AccountDestroyActivity)target;
    // Without extras, or without that key, the field keeps its current value, which starts as an
    // empty string.
    substitute.accountManageUrl = substitute.getIntent().getExtras() == null ? substitute.accountManageUrl : substitute.getIntent().getExtras().getString("account_manage_url", substitute.accountManageUrl);
  }
}
