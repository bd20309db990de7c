package com.talmerel.happybook.ui;

/**
 * 签到: opened from the check-in entry of CollectionFragment. TaskActivity already is this screen
 * (the seven sign-in days, the sign button with /check_sign and its TaskSuccessDialog), so this is
 * that screen under the name its caller uses.
 */
public class SignActivity extends TaskActivity {
}
