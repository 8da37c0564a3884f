package com.quateto.shenguanji.fragment;

/**
 * The account deletion: like the red-packet rain, the web page at the "url" argument.
 */
public class AccountDestroyFragment extends HbyFragment {
}
