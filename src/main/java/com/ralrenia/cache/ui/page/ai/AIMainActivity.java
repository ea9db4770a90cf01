/*
 * Opens the AI section. It sets the page title and turns the header's info text into a link to the
 * AI VIP page. On first creation it also adds the AI place fragment into fl_content and asks the
 * AI server for gift info, showing a gift dialog when the count is positive.
 */
package com.ralrenia.cache.ui.page.ai;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrenia.cache.R;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.bean.AIGiftInfo;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragmentNew;
import com.ralrenia.cache.ui.ai.vip.AIVipFragment;

import http.HttpClient;
import kotlin.Pair;
import navigation.ActivityNavigator;
import popup.AIGiftDialog;
import request.RequestManager;

/** The AI section (route /ai/main): the AI place, and the AI VIP page from its head line. */
public class AIMainActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPage(getText(R.string.ai_title));
        // tv_info is made visible before use, since it is used here as the VIP link.
        TextView vip = findViewById(R.id.tv_info);
        vip.setVisibility(View.VISIBLE);
        vip.setText(R.string.ai_vip);
        // The VIP page opens as a fragment host with the "showBack" flag set to true, and the
        // tapped view is handed on.
        vip.setOnClickListener(v -> ActivityNavigator.startFragment(this, new AIVipFragment(), new Pair<>("showBack", true), v));
        // After recreation the fragment manager restores the place fragment, so adding it again
        // would stack a second copy. The gift request is skipped as well, so the dialog does not
        // reappear on rotation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new AIPlaceFragmentNew()).commit();
            // An unclaimed AI gift pops up as the section opens.
            RequestManager.request(AppAIClient.INSTANCE, this, "/ai/openapi/gift/v1/info", new BeanCallback<AIGiftInfo>(false) {
                @Override
                public void onSuccess(AIGiftInfo data, HttpClient client) {
                    // A null answer or a zero count shows nothing, and no dialog is opened on an
                    // activity that is finishing.
                    if (data != null && data.getCount() > 0 && !isFinishing()) {
                        new AIGiftDialog(AIMainActivity.this, data.getCount(), data.getList(), data.getTips()).show();
                    }
                }
            });
        }
    }
}
