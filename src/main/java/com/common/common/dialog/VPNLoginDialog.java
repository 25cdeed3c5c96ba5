/*
 * Shows a login form with address, user name and password fields plus one or two buttons, and
 * hands the typed text to an OnClickBottomListener when the positive button is tapped. Title and
 * button labels come from chained setters; refreshView applies them in onCreate and again on each
 * show(), so setters called between shows take effect. Neither button dismisses the dialog itself;
 * the listener decides what happens next.
 */
package com.common.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.login.utils.SFEditText;
import com.jz.yunfan.R;

public class VPNLoginDialog extends Dialog {

    private String title;
    private String message;
    private String positive;
    private String negtive;
    private int imageResId = -1;

    private Button negtiveBn, positiveBn;
    private TextView titleTv;
    private EditText vpnaddressET;
    private SFEditText vpnname, vpnpassword;
    private View columnLineView;

    /**
     * When true only the positive button shows; the divider and the negative button are hidden.
     */
    private boolean isSingle = false;
    /**
     * May be null, and then taps on either button do nothing.
     */
    public OnClickBottomListener onClickBottomListener;

    public VPNLoginDialog(Context context) {
        // Always uses R.style.CustomDialog.
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_layout);
        setCanceledOnTouchOutside(false);
        // Order matters: initView finds the views that refreshView and initEvent use, and calling
        // either of them first would dereference null fields.
        initView();
        refreshView();
        initEvent();
    }


    private void initEvent() {

        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickBottomListener != null) {
                    // Passes the raw field text without trimming or checks, and the dialog stays
                    // open.
                    onClickBottomListener.onPositiveClick(vpnaddressET.getText().toString(),vpnname.getText().toString(),vpnpassword.getText().toString());
                }

            }
        });

        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }

            }
        });
    }

    private void refreshView() {

        //标题
        // 如果用户自定了title
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        }else {
            titleTv.setVisibility(View.GONE);
        }


        // 如果设置按钮的文字
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            positiveBn.setText("确定");
        }

        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        } else {
            negtiveBn.setText("取消");
        }



        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);

        } else {
            negtiveBn.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);

        }


    }


    @Override
    public void show() {
        // On the first show, super.show() runs onCreate and builds the views, so the refreshView
        // after it always finds them set.
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        vpnaddressET = (EditText) findViewById(R.id.vpn_addr_editView);
        vpnname = (SFEditText) findViewById(R.id.svpn_username_editView);
        vpnpassword = (SFEditText) findViewById(R.id.svpn_userPassword_editView);
        columnLineView = findViewById(R.id.column_line);
        // Pre-fills the address field with a fixed default that the user can edit before
        // submitting.
        vpnaddressET.setText("https://203.0.113.10:4431");
    }


    /**
     * 设置按钮的回调
     */
    public VPNLoginDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Needs the views built in onCreate, so call it after show(); before that vpnname is still
     * null.
     */
    public void setVPNETname(String name){
        vpnname.setText(name);
      }

    public void setVPNETpwd(String pwd){
        vpnpassword.setText(pwd);
    }


    public String getMessage() {
        return message;
    }

    public VPNLoginDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public VPNLoginDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public VPNLoginDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public VPNLoginDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }


    public boolean isSingle() {
        return isSingle;
    }

    /**
     * Takes effect at the next refreshView, which runs in onCreate or show().
     */
    public VPNLoginDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public VPNLoginDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    /**
     * Implemented by the caller; the positive click gets the address, name and password text, and
     * the negative click gets no values.
     */
    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        void onPositiveClick(String VPNAddress,String VPNName,String VPNPwd);

        /**
         * 点击取消按钮事件
         */
        void onNegtiveClick();
    }
}
