package com.dalveren.bke.biz.base;

/**
 * Base of the business screens; the MVVM screens extend it through MvvmActivity.
 */
public abstract class BizActivity extends SeabankActivity {
}
