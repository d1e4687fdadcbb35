/*
 * Collects an email address and a message, checks both, and hands them to FeedbackViewModel for
 * submission, passing itself as the ActionCallback. Each callback posts a numbered message to a
 * Handler, which shows the matching toast and closes the screen on success. The view model's
 * LiveData also feeds a model into the layout binding.
 */
package com.pelnemex.beecut.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelnemex.beecut.R;
import com.pelnemex.beecut.binding.FeedbackBinding;
import com.pelnemex.beecut.listener.ActionCallback;
import com.pelnemex.beecut.model.BaseModel;
import com.pelnemex.beecut.viewmodel.FeedbackViewModel;

public class FeedbackActivity extends BaseActivity implements ActionCallback {

    private FeedbackViewModel viewModel;
    FeedbackBinding binding;
    private SendClickHandler clickHandler;

    /**
     * The same finish-then-slide-right exit as the back button in the title bar.
     */
    private void closeFeedback(){
        finish();
        overridePendingTransition(R.anim.translate_left_in,R.anim.translate_right_out);
    }

    private void initView(){
        binding.layoutTitle.tvTitle.setText(R.string.home_me_feedback);
        binding.layoutTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFeedback();
            }
        });
    }

    /**
     * Bound to the layout through setFeedbackHandler; it acts only on the send view's id.
     */
    public class SendClickHandler {
        public void onSendClick(View view){
            if (view.getId() == R.id.tv_send){
                // The email must be non-empty and contain an @: "a@b" passes, while "ab" or an
                // empty field shows the error toast. TextUtils.isEmpty treats null as empty, and
                // || stops contains from running on null.
                if (TextUtils.isEmpty(getEmail()) || !getEmail().contains("@")){
                    Toast.makeText(FeedbackActivity.this, R.string.feedback_toast_email_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(getContent())){
                    Toast.makeText(FeedbackActivity.this, R.string.feedback_toast_content_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The activity is passed both as the context and as the callback that receives the
                // outcome.
                viewModel.submitFeedback(FeedbackActivity.this, getContent(), getEmail(), true, FeedbackActivity.this);
            }
        }
    }

    /**
     * Returns null instead of throwing when the binding, the field or its text is missing; the
     * callers check the result with TextUtils.isEmpty.
     */
    private String getContent(){
        if (binding != null &&  binding.editConnect != null && binding.editConnect.getText() != null){
            return binding.editConnect.getText().toString();
        }else {
            return null;
        }
    }

    private String getEmail(){
        if (binding != null &&  binding.editEmail != null && binding.editEmail.getText() != null){
            return binding.editEmail.getText().toString();
        }else {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        clickHandler = new SendClickHandler();
        binding.setFeedbackHandler(clickHandler);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(FeedbackViewModel.class);
        viewModel.getFeedbackData().observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(@Nullable BaseModel baseModel) {
                binding.setFeedbackModel(baseModel);
            }
        });
        initView();
    }


    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The no-argument constructor runs during field initialisation, which ties the Handler to the
     * looper of the thread that creates the activity, the main thread; callbacks from other
     * threads therefore show their toasts and close the screen on that thread.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 3, submission started, is accepted but shows nothing.
                case 3:
                    break;
                case 5:
                    Toast.makeText(FeedbackActivity.this, R.string.feedback_toast_upload_fail, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(FeedbackActivity.this, R.string.current_no_net, Toast.LENGTH_SHORT).show();
                    break;
                case 7:
                    Toast.makeText(FeedbackActivity.this, R.string.feedback_toast_success, Toast.LENGTH_SHORT).show();
                    // Success shows a toast and also closes the screen.
                    closeFeedback();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Each callback only posts a code (start 3, finish 7, error 5, cancel 1), and the handler
     * decides what the user sees.
     */
    @Override
    public void onSubmitStart() {
        messageHandler.sendEmptyMessage(3);
    }

    @Override
    public void onFinish() {
        messageHandler.sendEmptyMessage(7);
    }

    @Override
    public void onError() {
        messageHandler.sendEmptyMessage(5);
    }

    @Override
    public void onCancel() {
        messageHandler.sendEmptyMessage(1);
    }
}
