/*
 * Lets a driver set a new password by typing it twice, then sends it to the server. The two text
 * watchers enable the confirm button only while both fields hold text. Each eye button
 * independently switches its field between masked and visible. changePassByPhone shows a loading
 * dialog and checks the input. If the checks pass, it posts the password as JSON to
 * driver/change_passwd. On a zero response code it calls Utils.memberExit and closes the screen.
 * Every other outcome dismisses the dialog and makes the confirm button clickable again.
 */
package com.garnevex.driver.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.bean.CommmenBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.utils.CheckUtil;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.ActivityEditPasswordBinding;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.view.LoadingUtils;

import java.util.HashMap;

/**
 * @describe 修改密码
 **/


public class EditPasswordActivity extends BaseNoModelActivity<ActivityEditPasswordBinding> {

    /**
     * True while the new-password field is masked, so the next eye tap reveals it; each tap flips
     * this flag.
     */
    private boolean isPasswordText = true;//默认无效点击显示密码（第一次）
    /**
     * Same masked/visible flag as isPasswordText, but for the confirmation field; the two flags
     * never affect each other.
     */
    private boolean isPasswordTextToo = true;//默认无效点击显示密码（第一次）

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        // Sets the status-bar spacer to the height stored under "statusbarhight", with 75 as the
        // default when none is stored.
        binding.statusBarLl.getLayoutParams().height=SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarLeftBtn.setVisibility(View.VISIBLE);
        binding.toolBar.toolbarTitle.setText("修改密码");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initlister() {
        binding.toolBar.toolbarLeftBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });
        // Both watchers apply one rule. Each checks its own new text s together with the other
        // field's current text. The confirm button is coloured and clickable only when both fields
        // hold at least one character, so clearing either field disables it again.
        binding.inputNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断前后两次密码输入的长度是否都大于0，来切换底色
                if(s.length()>0&&binding.inputNewPwdToo.getText().toString().length()>0){
                    binding.newPwdCibfurm.setBackgroundResource(R.drawable.select_colorprimary_colorprimary_100dp);
                    binding.newPwdCibfurm.setClickable(true);
                } else {
                    binding.newPwdCibfurm.setBackgroundResource(R.drawable.corners_colorprimary02_colorprimary_100dp);
                    binding.newPwdCibfurm.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.inputNewPwdToo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断前后两次密码输入的长度是否都大于0，来切换底色
                if(s.length()>0&&binding.inputNewPwd.getText().toString().length()>0){
                    binding.newPwdCibfurm.setBackgroundResource(R.drawable.select_colorprimary_colorprimary_100dp);
                    binding.newPwdCibfurm.setClickable(true);
                } else {
                    binding.newPwdCibfurm.setBackgroundResource(R.drawable.corners_colorprimary02_colorprimary_100dp);
                    binding.newPwdCibfurm.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.showNewPwd.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Worked case: the first tap, with the flag true, shows the text and the "show"
                // icon; the second tap restores password masking and the "hide" icon.
                if (isPasswordText) {
                    binding.inputNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.newPwdEye.setImageResource(R.mipmap.d_public_password_show);
                    isPasswordText = false;
                } else if (!isPasswordText) {
                    binding.inputNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.newPwdEye.setImageResource(R.mipmap.d_public_password_hide);
                    isPasswordText = true;
                }
                // Changing the input type can move the cursor, so focus is kept in the field and
                // the cursor is put after the last character.
                binding.inputNewPwd.requestFocus();
                binding.inputNewPwd.setSelection(binding.inputNewPwd.getText().toString().length());
                binding.inputNewPwd.requestFocus();
            }
        });
        // Mirrors the eye toggle above for the confirmation field, using isPasswordTextToo.
        binding.showNewPwdToo.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (isPasswordTextToo) {
                    binding.inputNewPwdToo.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.newPwdEyeToo.setImageResource(R.mipmap.d_public_password_show);
                    isPasswordTextToo = false;
                } else if (!isPasswordTextToo) {
                    binding.inputNewPwdToo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.newPwdEyeToo.setImageResource(R.mipmap.d_public_password_hide);
                    isPasswordTextToo = true;
                }
                binding.inputNewPwdToo.requestFocus();
                binding.inputNewPwdToo.setSelection(binding.inputNewPwdToo.getText().toString().length());
                binding.inputNewPwdToo.requestFocus();
            }
        });

        // Taps only reach here while the watchers have left the button clickable;
        // changePassByPhone then disables it until a result comes back.
        binding.newPwdCibfurm.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                changePassByPhone();
            }
        });
    }

    //通过手机号修改密码
    private void changePassByPhone() {
        // The loading dialog is shown before validation. Each failing branch below must therefore
        // dismiss it and make the button clickable again, and the network callbacks do the same.
        LoadingUtils.show(this,"");
        binding.newPwdCibfurm.setClickable(false);
        // Both values are trimmed before the format and equality checks, so "abc123 " and "abc123"
        // count as equal.
        String userPwd = binding.inputNewPwd.getText().toString().trim();
        String userPwdToo = binding.inputNewPwdToo.getText().toString().trim();
        // Checks run in order: empty, then format via CheckUtil.isPasswordFormat, then equality
        // with the confirmation. Only the first failing check shows its toast.
        if (TextUtils.isEmpty(userPwd)||userPwd.length()==0) {
            Utils.showToast(getResources().getString(R.string.intput_pwd));
            binding.newPwdCibfurm.setClickable(true);
            LoadingUtils.dismiss();
        } else if (!CheckUtil.isPasswordFormat(userPwd)) {
            Utils.showToast(getResources().getString(R.string.wrong_pwd));
            binding.newPwdCibfurm.setClickable(true);
            LoadingUtils.dismiss();
        } else if(!userPwd.equals(userPwdToo)){
            Utils.showToast("两次输入密码不一致");
            binding.newPwdCibfurm.setClickable(true);
            LoadingUtils.dismiss();
        }else {
            // The body has a single key, for example {"passwd":"abc123"}; the confirmation value
            // is never sent.
            HashMap<Object, Object> map = new HashMap<>();
            map.put("passwd", userPwd);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            OkGoUtils.httpPostUpString(this, "driver/change_passwd", true, json, new GsonResponseHandler<CommmenBean>() {
                @Override
                public void onFailure(int statusCode, String error_msg) {
                    // On a failed request the dialog is closed and the button is re-enabled so the
                    // user can retry.
                    Utils.showToast(error_msg);
                    LoadingUtils.dismiss();
                    binding.newPwdCibfurm.setClickable(true);
                }

                @Override
                public void onSuccess(int statusCode, CommmenBean response) {
                    LoadingUtils.dismiss();
                    // A zero code means success: the server message is shown, Utils.memberExit is
                    // called with "0", and the screen closes. Any other code shows the message and
                    // re-enables the button.
                    if (response.getCode() == 0) {
                        Utils.showToast(response.getMsg());
                        Utils.memberExit(EditPasswordActivity.this,"0");
                        finish();
                    } else {
                        Utils.showToast(response.getMsg());
                        binding.newPwdCibfurm.setClickable(true);
                    }
                }
            });
        }
    }

}
