/*
 * Shows the About screen: it binds a label model from the view model into the layout and routes
 * taps to a handler that copies a fixed text to the clipboard, opens the terms or privacy page in
 * WebViewActivity, or runs an update check. Page addresses are chosen first by the app's
 * Chinese-version flag and then by the current language code. onCreate must create the binding
 * before initView or any handler runs, since they all use it. Closing plays the reverse of the
 * slide used when a web page is opened.
 */
package com.pelnemex.beecut.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import common.kit.base.locale.LocaleUtil;

import com.pelnemex.beecut.GlobalApplication;
import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.AboutBinding;
import com.pelnemex.beecut.manager.UpdateChecker;
import com.pelnemex.beecut.model.LabelModel;
import com.pelnemex.beecut.viewmodel.AboutViewModel;
import com.pelnemex.util.AppContextProvider;

public class AboutActivity extends BaseActivity {

    /**
     * Both titles are resolved once, when the class is first initialised, from the application
     * context, so they keep the language that was active at that moment even if the locale changes
     * later.
     */
    private static final String termsTitle = GlobalApplication.getAppContext().getResources().getString(R.string.terms_of_service);
    private static final String privacyTitle = GlobalApplication.getAppContext().getString(R.string.privacy_policy);
    private AboutViewModel viewModel;
    private AboutClickHandler clickHandler;

    /**
     * Created in onCreate; every other method here reads it, so none of them may run before
     * onCreate.
     */
    AboutBinding binding;

    /**
     * Calls finish first and then the left-in/right-out transition, the mirror of the
     * right-in/left-out pair used when a web page is opened from this screen.
     */
    private void closeActivity(){
        finish();
        overridePendingTransition(R.anim.translate_left_in,R.anim.translate_right_out);
    }

    /**
     * The title text and the back button belong to an included title layout, reached through
     * binding.layoutTitle.
     */
    private void initView(){
        binding.layoutTitle.tvTitle.setText(R.string.home_me_about);
        binding.layoutTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
    }

    /**
     * An inner, non-static class, so its method can reach the activity's system services,
     * startActivity and the address helpers; onCreate hands an instance to the layout through
     * setAboutHandler.
     */
    public class AboutClickHandler {

        /**
         * Dispatches on the id of the tapped view and ignores any id outside the four listed;
         * intent stays null in the clipboard and update branches.
         */
        public void onMenuClick(View view){
            Intent intent = null;
            switch (view.getId()){
                case R.id.ll_qq:
                    // Puts a fixed plain-text clip labelled "Label" on the system clipboard,
                    // replacing what was there, and confirms with a short toast.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", "123456789");
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(AboutActivity.this, "群号已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.tv_service:
                    // The web screen receives the address under EXTRA_LINK_URL and its header text
                    // under EXTRA_TOP_NAME; the privacy branch below uses the same keys.
                    intent = new Intent(AboutActivity.this, WebViewActivity.class);
                    intent.putExtra("EXTRA_LINK_URL",getTermsUrl());
                    intent.putExtra("EXTRA_TOP_NAME", termsTitle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.translate_right_in, R.anim.translate_left_out);
                    break;
                case R.id.tv_privacy:
                    intent = new Intent(AboutActivity.this, WebViewActivity.class);
                    intent.putExtra("EXTRA_LINK_URL", getPrivacyUrl());
                    intent.putExtra("EXTRA_TOP_NAME", privacyTitle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.translate_right_in, R.anim.translate_left_out);
                    break;
                case R.id.rl_check_update:
                    // A new checker, tied to this activity as its context, is built on every tap.
                    UpdateChecker checker = new UpdateChecker(AboutActivity.this);
                    checker.checkUpdate(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The Chinese-version flag takes precedence, so in that build the language is never consulted.
     * Otherwise the code from LocaleUtil is matched in turn against en, ja, es, pt, de, fr and tw:
     * "de" returns the de page, while "it", an empty code or null falls through to the default,
     * which is the same address the en branch returns. Writing the literal first keeps a null
     * language from throwing, and each check asks LocaleUtil again instead of storing the code.
     */
    private String getPrivacyUrl() {
        if (AppContextProvider.isChineseVersion()) {
            return "https://videoapp-cn.example/privacy?nocache=1";
        }
        if ("en".equals(LocaleUtil.getLanguage(AppContextProvider.getContext()))) {
            return "https://videoapp.example/privacy";
        }
        if ("ja".equals(LocaleUtil.getLanguage(AppContextProvider.getContext()))) {
            return "https://videoapp.example/jp/privacy";
        }
        if ("es".equals(LocaleUtil.getLanguage(AppContextProvider.getContext()))) {
            return "https://videoapp.example/es/privacy";
        }
        if ("pt".equals(LocaleUtil.getLanguage(AppContextProvider.getContext()))) {
            return "https://videoapp.example/pt/privacy";
        }
        if ("de".equals(LocaleUtil.getLanguage(AppContextProvider.getContext()))) {
            return "https://videoapp.example/de/privacy";
        }
        if ("fr".equals(LocaleUtil.getLanguage(AppContextProvider.getContext()))) {
            return "https://videoapp.example/fr/privacy";
        }
        if ("tw".equals(LocaleUtil.getLanguage(AppContextProvider.getContext()))) {
            return "https://videoapp.example/tw/privacy";
        }
        return "https://videoapp.example/privacy";
    }

    /**
     * Uses the same selection order as getPrivacyUrl, over the terms pages; both lists must change
     * together when a language is added.
     */
    private String getTermsUrl() {
        if (AppContextProvider.isChineseVersion()) {
            return "https://videoapp-cn.example/terms";
        }
        if ("en".equals(LocaleUtil.getLanguage(AppContextProvider.getContext()))) {
            return "https://videoapp.example/terms";
        }
        if ("ja".equals(LocaleUtil.getLanguage(AppContextProvider.getContext()))) {
            return "https://videoapp.example/jp/terms";
        }
        if ("es".equals(LocaleUtil.getLanguage(AppContextProvider.getContext()))) {
            return "https://videoapp.example/es/terms";
        }
        if ("pt".equals(LocaleUtil.getLanguage(AppContextProvider.getContext()))) {
            return "https://videoapp.example/pt/terms";
        }
        if ("de".equals(LocaleUtil.getLanguage(AppContextProvider.getContext()))) {
            return "https://videoapp.example/de/terms";
        }
        if ("fr".equals(LocaleUtil.getLanguage(AppContextProvider.getContext()))) {
            return "https://videoapp.example/fr/terms";
        }
        if ("tw".equals(LocaleUtil.getLanguage(AppContextProvider.getContext()))) {
            return "https://videoapp.example/tw/terms";
        }
        return "https://videoapp.example/terms";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil both inflates the layout and returns the generated binding; the handler
        // is attached at once, before any view can be tapped.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        clickHandler = new AboutClickHandler();
        binding.setAboutHandler(clickHandler);
        // The provider keeps the view model for this activity's lifecycle owner, so a screen
        // recreated after rotation gets the same instance and its current data.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(AboutViewModel.class);
        // Each value the LiveData publishes, null included, goes straight into the layout's
        // aboutModel variable; observing with this activity stops the updates once it is
        // destroyed.
        viewModel.getAboutData().observe(this, new Observer<LabelModel>() {
            @Override
            public void onChanged(@Nullable LabelModel base) {
                binding.setAboutModel(base);
            }
        });
        // Runs only after the binding exists, because it sets the title text and the back listener
        // on it.
        initView();
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
