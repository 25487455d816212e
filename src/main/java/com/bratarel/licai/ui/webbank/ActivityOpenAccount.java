/*
 * An account-opening screen where the user types an ID card number. A text watcher enables the
 * submit button only while the field is non-empty. A click validates the number and rejects a
 * lowercase x. It then starts Activity_ThirdPayment with type 1 and the number without whitespace,
 * and finishes this screen. An analytics event is recorded each time the screen is created.
 */
package com.bratarel.licai.ui.webbank;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.Activity_base;
import com.bratarel.licai.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class ActivityOpenAccount extends Activity_base implements TextWatcher,View.OnClickListener{
	private EditText  idCardEditText;
	private Button submitButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_openaccount);
		// Records the analytics event with the given id on every creation of this screen.
		MobclickAgent.onEvent(getApplicationContext(), "Recharge_number");
		
		setupBackButton();
		setTitleText("开户");
		
	}

	@Override
	protected void initViews() {
		submitButton = (Button) findViewById(R.id.redrawal_now);
		idCardEditText = (EditText) findViewById(R.id.et_idcard); 
		idCardEditText.addTextChangedListener(this);
		
		submitButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.redrawal_now://点击按钮
			// The checks run in order, and each failure shows a toast and leaves the screen open.
			if (!AppUtils.isValidIdCard(idCardEditText.getText().toString())) {
            	AppUtils.showToast(this,"您输入的身份证号不正确");
            	return;
            }

			//不能输入小写字母
			if (idCardEditText.getText().toString().contains("x")) {
				// Only a lowercase x is rejected here; an uppercase X passes through.
				AppUtils.showToast(this,"字母必须大写");
				return;
			}
		
			final Intent payToChoiceIntent = new Intent(getContext2(), Activity_ThirdPayment.class);//跳转到第三方选择界面
			payToChoiceIntent.putExtra("type", 1);
			// The number is stripped of whitespace for the extra, while both checks above ran on
			// the raw text.
			payToChoiceIntent.putExtra("idCard", AppUtils.removeWhitespace(idCardEditText.getText().toString()));
			getContext2().startActivity(payToChoiceIntent);
			// Finishing removes this screen, so pressing back on the next screen does not return
			// here.
			ActivityOpenAccount.this.finish();
			break;
		default:
			break;
		}

	}

	@Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
    	String textString = editable.toString();
		// Only a dot at index 0 is acted on. For example, ".5" becomes "5" with a toast, while
		// "5.5" is left unchanged.
		int len = editable.toString().indexOf(".");// 限制不输入前面的小数点
	
		if (len == 0) {
			// Editing the Editable inside afterTextChanged calls the watcher again with the
			// shortened text. That second call reaches the else branch and updates the button.
			editable.delete(len, len + 1);
			Toast.makeText(this, "不能以小数点开始",Toast.LENGTH_LONG).show();
		} else {
			// The button is enabled exactly when the text is non-empty.
			if (textString == null || textString.isEmpty()) {
				submitButton.setEnabled(false);
			} else {

				submitButton.setEnabled(true);
			}
		}
    }

}
