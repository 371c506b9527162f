/*
 * Collects a card code and submits it for activation. Key presses and appendDigit add characters
 * to inputBuffer and then copy the whole buffer into cardEditText, and submitCard reads that
 * field. onCreate loads configuration according to login state, shows the device id and attaches
 * click listeners. Pressing back twice within 2000 ms closes every activity in the task.
 */
package com.ixtevex.android.tv.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mianmiTV.yi.R;
import com.ixtevex.android.tv.App;

import java.util.HashMap;

import app.net.ApiClient;
import app.user.UserStore;
import app.util3.IntentUtils;
import app.util3.ToastUtil;
import base.BaseActivity;
import config.AppConfig;
import unnamed.DigitClickListener;
import unnamed.ActionClickListener;
import unnamed.ConfigCallback;
import unnamed.ConfigFallbackCallback;
import unnamed.CardResultCallback;
import unnamed.RetryRunnable;

/**
 * 卡密激活页面。
 * 提供数字键盘输入卡密并提交激活。
 */
public class CardActivationActivity extends BaseActivity {

    /**
     * submitCard reads the code from this field rather than from inputBuffer, so anything typed
     * straight into the field is also sent.
     */
    public EditText cardEditText;
    public TextView deviceIdView;
    /**
     * Holds the entered code; every change is followed by setText, so the field shows exactly this
     * buffer.
     */
    public final StringBuilder inputBuffer = new StringBuilder();
    /**
     * Starts at 0, so the first back press always gives a gap far above 2000 ms and only shows the
     * exit hint.
     */
    public long lastBackPressTime = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so any locale applied to these resources is already in place
        // when the layout is inflated.
        AppConfig.applyLocale(getResources(), AppConfig.defaultLocale());
        setContentView(R.layout.activity_card_activation);
        IntentUtils.hideSystemUi(this);

        // The inner catch swallows every failure from the ApiClient calls, so this outer catch
        // only sees failures from UserStore.isLogin. Those post a RetryRunnable to the main
        // thread.
        try {
            boolean registered = UserStore.isLogin();
            // 加载配置时的异常直接忽略，只有注册状态检查失败才重试
            try {
                if (registered) {
                    new ApiClient().fetchConfig(new ConfigCallback(this));
                } else {
                    new ApiClient().load(new ConfigFallbackCallback(this), true);
                }
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
            App.postToMain(new RetryRunnable(this, 22));
        }

        cardEditText = findViewById(R.id.card_editText);
        deviceIdView = findViewById(R.id.deviceId);

        // Shows a placeholder when there is no user; otherwise getUser is called again to read the
        // username.
        if (UserStore.getUser() == null) {
            deviceIdView.setText("设备ID: 未登录");
        } else {
            deviceIdView.setText(new StringBuilder("设备ID: ").append(UserStore.getUser().getUsername()).toString());
        }

        findViewById(R.id.delete).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.cardSend).setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.btnNumber0).setOnClickListener(new DigitClickListener(this, 1));
        findViewById(R.id.btnNumber1).setOnClickListener(new DigitClickListener(this, 1));
        findViewById(R.id.btnNumber2).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.btnNumber3).setOnClickListener(new DigitClickListener(this, 2));
        findViewById(R.id.btnNumber4).setOnClickListener(new DigitClickListener(this, 2));
        findViewById(R.id.btnNumber5).setOnClickListener(new ActionClickListener(this, 3));
        findViewById(R.id.btnNumber6).setOnClickListener(new DigitClickListener(this, 3));
        findViewById(R.id.btnNumber7).setOnClickListener(new DigitClickListener(this, 3));
        findViewById(R.id.btnNumber8).setOnClickListener(new DigitClickListener(this, 0));
        findViewById(R.id.btnNumber9).setOnClickListener(new DigitClickListener(this, 0));
    }

    /**
     * StringBuilder.append(Object) writes the tag's string form and writes "null" for a missing
     * tag. For example, buffer "12" plus tag "7" gives "127".
     */
    public static void appendDigit(CardActivationActivity activity, View view) {
        activity.inputBuffer.append(view.getTag());
        activity.cardEditText.setText(activity.inputBuffer.toString());
    }

    /**
     * Does nothing on an empty buffer. For example, "127" becomes "12".
     */
    public final void deleteLastDigit() {
        if (inputBuffer.length() > 0) {
            inputBuffer.deleteCharAt(inputBuffer.length() - 1);
            cardEditText.setText(inputBuffer.toString());
        }
    }

    /**
     * Rejects an empty code and then a device that is not logged in, in that order, showing a
     * toast for each. Otherwise it shows progress and posts the code with the device id, and the
     * reply goes to a CardResultCallback bound to this activity.
     */
    public final void submitCard() {
        String card = cardEditText.getText().toString();
        if (card.isEmpty()) {
            ToastUtil.show("卡密不能为空~");
            return;
        }

        if (!UserStore.isLogin()) {
            ToastUtil.show("设备未注册，请稍后重试");
            return;
        }

        ToastUtil.showProgress(this);
        ApiClient apiClient = new ApiClient();
        CardResultCallback callback = new CardResultCallback(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("card", card);
        apiClient.post("api/Card/index", UserStore.deviceId(), params, callback);
    }

    @Override
    public final void onBackPressed() {
        // A press at 10000 ms stores that time. A press at 11500 ms (gap 1500) exits. A press at
        // 12500 ms (gap 2500) shows the hint again and stores the new time.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime < 2000) {
            finishAffinity();
        } else {
            lastBackPressTime = currentTime;
            ToastUtil.show("再按一次退出应用");
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
                || (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9)) {

            // Number-row and numpad digits are two separate consecutive ranges, and the numpad
            // range sits above the number row, so the comparison picks the base. For example,
            // KEYCODE_5 gives 5 and KEYCODE_NUMPAD_3 gives 3.
            int number = keyCode < KeyEvent.KEYCODE_NUMPAD_0
                    ? keyCode - KeyEvent.KEYCODE_0
                    : keyCode - KeyEvent.KEYCODE_NUMPAD_0;

            // append(int) writes the decimal digit, so every key adds exactly one character.
            inputBuffer.append(number);
            cardEditText.setText(inputBuffer.toString());
            return true;
        }

        // Forward-delete also removes the last character, because the buffer has no cursor.
        if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            deleteLastDigit();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            submitCard();
            return true;
        }

        // Back and every other key go to the default handling, which reaches onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
