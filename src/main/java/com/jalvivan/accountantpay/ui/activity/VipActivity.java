/*
 * Course purchase screen: it loads a discount list and then a goods list through the presenter,
 * shows the non-membership goods as selectable rows, and keeps a running total and item count as
 * rows, select-all and a separate membership card are toggled. Checkout opens a payment-method
 * sheet, builds an order from the selected goods and submits it through the presenter; the reply
 * decides between an Alipay task on a worker thread and a WeChat PayReq. Alipay results come back
 * through mHandler and are confirmed with presenter order queries, while WeChat results arrive as
 * an EventBus event and are confirmed with direct requests. On a confirmed payment the account
 * details go into shared preferences and the activity finishes, returning result 10 when started
 * with the spxq extra. The fields price, settlementAmount, orderId and querySum carry state
 * between these stages.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseMvpActivity;
import com.jalvivan.accountantpay.bean.AddPayOrderBean;
import com.jalvivan.accountantpay.bean.GoodsListBean;
import com.jalvivan.accountantpay.bean.SignOrderBean;
import com.jalvivan.accountantpay.bean.WxPayMessageBean;
import com.jalvivan.accountantpay.response.AccountInformationResponse;
import com.jalvivan.accountantpay.response.AddPayOrderResponse;
import com.jalvivan.accountantpay.response.GoodsListResponse;
import com.jalvivan.accountantpay.response.QueryOrderResponse;
import com.jalvivan.accountantpay.response.YhListResponse;
import com.jalvivan.accountantpay.ui.activity.contract.VipContract;
import com.jalvivan.accountantpay.ui.activity.presenter.VipPresenter;
import com.jalvivan.accountantpay.ui.view.NoScrollListView;
import com.jalvivan.accountantpay.utils.MySharedPreferences;
import com.jalvivan.accountantpay.utils.PayResult;
import com.jalvivan.accountantpay.utils.TitleBarUtils;
import com.jalvivan.accountantpay.utils.ToastUtils;
import com.jalvivan.accountantpay.utils.Util;
import com.jalvivan.accountantpay.utils.WeChatField;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements VipContract.View, so each presenter request lands in the matching httpCallback
 * overload or in httpError.
 */
public class VipActivity extends BaseMvpActivity<VipPresenter> implements VipContract.View {

    public ImageView img_qx;
    public ImageView img_yk_xz;
    public NoScrollListView listView;
    public TextView tv_js;
    /**
     * Holds the running total with a leading ¥; btn_Login_Click drops that first character and
     * parses the rest, so the text must keep exactly one prefix character before the number.
     */
    public TextView tv_price;
    public TextView tv_yhsm;
    /**
     * Parsed the same way as tv_price by imputedPrice and the ll_yk click; it is filled once the
     * goods item with category MEMB arrives.
     */
    public TextView tv_yk_price;
    private MyAdapter myAdapter;
    private Context mContext;

    /**
     * 1 picks WeChat and 2 Alipay in pay(); the checkout button resets it to 1 and the payment
     * sheet's rows change it.
     */
    private int payType = 1;

    /**
     * Non-membership goods in reply order; adapter positions and item clicks index straight into
     * it, and each entry carries its own selection flag.
     */
    private List<GoodsListResponse.GoodsListResponseInfo> mList = new ArrayList<>();
    /**
     * Filled by pay() with the refId of each selected row, plus MEMB when the membership card is
     * included; cleared at the start of every pay() call.
     */
    private ArrayList<String> gmkcList = new ArrayList<>();

    /**
     * Message what value tying the Alipay worker's result to the handler branch below.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built while the activity is constructed, so it uses the main thread's looper and payV2's
     * worker thread can hand the Alipay result back to UI code through it.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    int type = 0;
                    // The status string is first reduced to a small type code; 8000 and 6004 both
                    // lead to the processing toast, and any status not listed falls to -1, which
                    // is reported like a failure.
                    switch (resultStatus) {
                        case "9000":
                            type = 0;
                            break;
                        case "8000":
                            type = 2;
                            break;
                        case "4000":
                            type = 3;
                            break;
                        case "5000":
                            type = 4;
                            break;
                        case "6001":
                            type = 5;
                            break;
                        case "6002":
                            type = 6;
                            break;
                        case "6004":
                            type = 1;
                            break;
                        default:
                            type = -1;
                            break;
                    }
                    switch (type) {
                        case 0:
                            MobclickAgent.onEvent(mContext, "payment_success", "付款成功");
                            // Success is not taken at face value: the order is checked through
                            // queryOrder, whose reply goes to httpCallback(QueryOrderResponse) and
                            // its retry loop.
                            mPresenter.queryOrder(orderId);
                            break;
                        case 1:

                            ToastUtils.shortShowStr(mContext, "正在处理中");

                            break;
                        case 2:

                            ToastUtils.shortShowStr(mContext, "正在处理中");

                            break;
                        case 3:
                            MobclickAgent.onEvent(mContext, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(mContext, "订单支付失败");
                            break;
                        case 4:

                            ToastUtils.shortShowStr(mContext, "重复请求");

                            break;
                        case 5:

                            ToastUtils.shortShowStr(mContext, "已取消支付");

                            break;
                        case 6:

                            ToastUtils.shortShowStr(mContext, "网络连接出错");

                            break;
                        default:
                            MobclickAgent.onEvent(mContext, "payment_fali", "付款失败");
                            ToastUtils.shortShowStr(mContext, "支付失败");
                            break;
                    }

                    break;
                }
                default:
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }

    });

    /**
     * Mirrors the select-all icon; toggled by the ll_qx click and set to true after the goods list
     * loads.
     */
    private boolean isQx = false;
    /**
     * Current total as a decimal number; rebuilt from scratch by imputedPrice but adjusted in
     * place by the ll_yk click.
     */
    private float price = 0;
    /**
     * Count shown on the checkout button: selected rows plus one when the membership card is
     * selected.
     */
    private int settlementAmount = 0;
    private boolean isYkXz = false;
    /**
     * Set from the add-order reply before payment starts, and used by every later order-status
     * query.
     */
    private String orderId;
    /**
     * Budget of extra status queries; the presenter path counts it from 3 down to 0, the WeChat
     * path only from 3 to 2, and both put it back to 3 when they end.
     */
    private int querySum = 3;

    /**
     * Product code, price and id of the MEMB goods item; pay() appends them as a goods entry when
     * the card is selected.
     */
    private String ykProductCode;
    private int ykPrice;
    private String ykId;
    /**
     * Whole-list price used by imputedPrice when every row is selected; replaced by the discount
     * of the last COURSE entry in the discount list, if there is one.
     */
    private int qtPrice = 19900;

    private MySharedPreferences mySharedPreferences;

    /**
     * From the spxq intent extra; when true, a confirmed payment sets result code 10 before
     * finishing.
     */
    private boolean spxq;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        // permitAll replaces the main thread's policy, so blocking work done on that thread, such
        // as the Util.requestGet calls in onEvent, is not flagged or stopped by StrictMode.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Same preferences file that both account-storing paths write to.
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        spxq = getIntent().getBooleanExtra("spxq", false);

        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("课程购买");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setRightText("购买须知");
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarUtils.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebUrlActivity.class);
                intent.putExtra("title", "购买须知");
                intent.putExtra("url", "file:///android_asset/PurchaseNotes.html");
                startActivity(intent);
            }
        });


        listView.setFocusable(false);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

        // Starts the load chain: the discount callback sets qtPrice and only then asks for goods,
        // so the rows never appear if the discount request fails.
        mPresenter.yhList();

        //注册事件: WXPayEntryActivity's result reaches onEvent only this way
        EventBus.getDefault().register(this);

        //注册item选择事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                // Position i indexes mList directly; purchased rows only show a toast and are
                // never toggled.
                GoodsListResponse.GoodsListResponseInfo info = mList.get(i);
                if (info != null) {
                    if (info.getPurchased() == 1) {
                        ToastUtils.shortShowStr(mContext, "已购买");
                        return;
                    }

                    // Toggling moves settlementAmount by one instead of recounting, so the count
                    // stays right only while every change to a selection flag goes through a path
                    // that also updates it.
                    if (info.isSelect()) {
                        info.setSelect(false);
                        settlementAmount--;
                    } else {
                        info.setSelect(true);
                        settlementAmount++;
                    }

                    // The total is recomputed from all flags after the toggle, then the count
                    // label and the rows are refreshed.
                    imputedPrice();

                    tv_js.setText(String.format("结算(%d)", settlementAmount));

                    myAdapter.notifyDataSetChanged();

                }

            }
        });

        // Same toggle as an item click but with no purchased check; it runs only when the adapter
        // invokes the stored listener.
        myAdapter.setOnItemDeleteClickListener(new onItemSelectListener() {
            @Override
            public void onSelectClick(int position) {
                GoodsListResponse.GoodsListResponseInfo info = mList.get(position);
                if (info != null) {
                    if (info.isSelect()) {
                        info.setSelect(false);
                        settlementAmount--;
                    } else {
                        info.setSelect(true);
                        settlementAmount++;

                    }
                    myAdapter.notifyDataSetChanged();

                    imputedPrice();

                    tv_js.setText(String.format("结算(%d)", settlementAmount));
                }
            }
        });

    }

    /**
     * 计算价格
     */
    private void imputedPrice() {
        // j counts selected rows, yj sums their original prices and yhj their current prices, all
        // in the raw integer units the goods carry.
        int j = 0;
        int yj = 0;
        int yhj = 0;
        price = 0;

        // The card price is read back from its label minus the leading ¥, so it is part of the
        // total whenever the card is selected.
        if (isYkXz) {
            String ykPriceStr = tv_yk_price.getText().toString().substring(1);
            price = Float.parseFloat(ykPriceStr);
        }

        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                j++;
                yj = yj + mList.get(i).getOriginalPrice();
                yhj = yhj + mList.get(i).getPrice();

            }
        }

        // With every row selected the fixed qtPrice replaces the per-row sum, and the saving shown
        // is the original sum minus qtPrice; originals of 30000 with qtPrice 19900 show Util.sub
        // of their converted values. List clicks and select-all never select a purchased row, so
        // this branch needs all rows unpurchased.
        if (j == mList.size()) {
            float qtPriceY = Float.parseFloat(Util.changeF2Y(qtPrice));
            price = Float.parseFloat(Util.add(price, qtPriceY));
            tv_price.setText(String.format("¥%s", price));
            tv_yhsm.setVisibility(View.VISIBLE);
            float yjY = Float.parseFloat(Util.changeF2Y(yj));
            String manJian = Util.sub(yjY, qtPriceY);
            tv_yhsm.setText(String.format("折后已优惠¥%s", manJian));

        } else {

            // Otherwise the selected rows' current prices are converted and added, and the saving
            // note is hidden.
            float yhjY = Float.parseFloat(Util.changeF2Y(yhj));
            price = Float.parseFloat(Util.add(price, yhjY));
            tv_price.setText(String.format("¥%s", price));
            tv_yhsm.setVisibility(View.GONE);
        }

        if (j == 0) {
            tv_price.setText(String.format("¥%s", price));
        }
    }





    @Override
    protected int getLayout() {
        return R.layout.vip_activity;
    }

    @Override
    protected void onDestroy() {
        //注销
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Click handler shared by the checkout button and the two toggles, chosen by the clicked
     * view's id.
     */
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.tv_js:
                payType = 1;
                // Reads the total back from the label; a total of zero or less shows a prompt
                // instead of the payment sheet.
                String jsPrice = tv_price.getText().toString().substring(1);
                if (Float.parseFloat(jsPrice) > 0) {
                    showSelectDialog(jsPrice);
                } else {
                    ToastUtils.shortShowStr(mContext, "请选择需要购买的课程");
                }


                break;
            case R.id.ll_qx:
                // The icon shows the new state and settingQx applies it to every unpurchased row.
                if (isQx) {
                    isQx = false;
                    img_qx.setImageResource(R.mipmap.vip_select_on);
                    settingQx(false);
                } else {
                    isQx = true;
                    img_qx.setImageResource(R.mipmap.vip_select_yes);
                    settingQx(true);
                }
                break;
            case R.id.ll_yk:
                // The card toggle changes the existing total and count in place instead of calling
                // imputedPrice; a total of 10.5 with a card label of ¥20 becomes 30.5, shown
                // through Util.keepTwo.
                String yk_price = tv_yk_price.getText().toString().substring(1);
                if (isYkXz) {
                    isYkXz = false;
                    img_yk_xz.setImageResource(R.mipmap.vip_ydhy_xz);
                    price = Float.parseFloat(Util.sub(price, Float.parseFloat(yk_price)));
                    settlementAmount--;
                } else {
                    isYkXz = true;
                    img_yk_xz.setImageResource(R.mipmap.vip_select_yes);
                    price = Float.parseFloat(Util.add(price, Float.parseFloat(yk_price)));
                    settlementAmount++;
                }
                tv_price.setText(String.format("¥%s", Util.keepTwo(price)));
                tv_js.setText(String.format("结算(%d)", settlementAmount));
                break;
        }
    }

    /**
     * 是否全选
     */
    private void settingQx(boolean isQx1) {
        // An empty list changes nothing, including the count and labels.
        if (mList.size() > 0) {
            // The count is rebuilt from zero: one for the card if selected, plus one per
            // unpurchased row when selecting; purchased rows keep their flag and are not counted.
            // Three rows with one purchased, card selected and select-all on give 1 + 2 = 3.
            settlementAmount = 0;

            if (isYkXz) {
                settlementAmount++;
            }

            for (int i = 0; i < mList.size(); i++) {
                GoodsListResponse.GoodsListResponseInfo info = mList.get(i);

                if (info.getPurchased() == 0) {
                    info.setSelect(isQx1);
                    if (isQx1) {
                        settlementAmount++;
                    }
                }


            }
            imputedPrice();

            tv_js.setText(String.format("结算(%d)", settlementAmount));

            myAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Renders mList; selection and purchased state come from each item, so notifyDataSetChanged
     * after any flag change is enough to redraw.
     */
    public class MyAdapter extends BaseAdapter {
        private onItemSelectListener mOnItemSelectListener;

        /**
         * Stores the row-toggle callback registered in initViewAndData.
         */
        public void setOnItemDeleteClickListener(onItemSelectListener onItemSelectListener) {
            this.mOnItemSelectListener = onItemSelectListener;
        }

        @Override
        public int getCount() {

            return mList.size();
        }

        @Override
        public Object getItem(int position) {

            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;

            // Each row view is inflated once with its child views cached in a ViewHolder on the
            // tag, then rebound on every call.
            if (convertView == null) {
                viewHolder = new ViewHolder();


                convertView = LayoutInflater.from(mContext).inflate(R.layout.vip_gmkc_item, null);
                viewHolder.fl_bg = convertView.findViewById(R.id.fl_bg);
                viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
                viewHolder.tv_js = convertView.findViewById(R.id.tv_js);
                viewHolder.tv_djjg = convertView.findViewById(R.id.tv_djjg);
                viewHolder.tv_yj = convertView.findViewById(R.id.tv_yj);
                viewHolder.tv_yhj = convertView.findViewById(R.id.tv_yhj);
                viewHolder.tv_yhj_name = convertView.findViewById(R.id.tv_yhj_name);
                viewHolder.img_xz = convertView.findViewById(R.id.img_xz);
                viewHolder.img_icon = convertView.findViewById(R.id.img_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            GoodsListResponse.GoodsListResponseInfo info = mList.get(position);

            if (info == null) {
                return convertView;
            }

            String title = info.getTitle();
            viewHolder.tv_title.setText(title);

            int yhj = info.getPrice();
            String subTitle = info.getSubTitle();

            viewHolder.tv_js.setText(String.format("共%s集", subTitle));

            // Per-episode price: current price divided by subTitle parsed as a number, then
            // converted and shown via keepTwo; subTitle must be numeric or Double.parseDouble
            // throws. Price 19900 with subTitle 10 passes 1990.0 to changeF2Y.
            viewHolder.tv_djjg.setText(String.format("每集低至%s元", Util.keepTwo(Float.parseFloat(Util.changeF2Y((double) yhj / Double.parseDouble(subTitle))))));
            viewHolder.tv_yj.setText(String.format("原价¥：%s", Util.changeF2Y(info.getOriginalPrice())));
            viewHolder.tv_yhj.setText(String.format("%s", Util.changeF2Y(yhj)));
            // setFlags replaces all paint flags, so anti-alias is set in the same call as the
            // strike-through on the original price.
            viewHolder.tv_yj.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // The icon is chosen by the first matching title substring in this order; a title
            // matching none leaves the icon as it was.
            if (!TextUtils.isEmpty(title)) {
                if (title.contains("会计基础宝典")) {
                    viewHolder.img_icon.setImageResource(R.mipmap.vip_item01);
                } else if (title.contains("财务")) {
                    viewHolder.img_icon.setImageResource(R.mipmap.vip_item02);
                } else if (title.contains("办公自动化入门")) {
                    viewHolder.img_icon.setImageResource(R.mipmap.vip_item03);
                } else if (title.contains("办公自动化必备")) {
                    viewHolder.img_icon.setImageResource(R.mipmap.vip_item04);
                }
            }


            // Purchased rows get their own background, light text and no selection icon; every
            // colour is set in both branches because row views are recycled.
            if (info.getPurchased() == 1) {
                viewHolder.fl_bg.setBackgroundResource(R.mipmap.vip_gmkc_yes_bg);
                viewHolder.img_xz.setVisibility(View.GONE);
                viewHolder.tv_title.setTextColor(getResources().getColor(R.color.white));
                viewHolder.tv_djjg.setTextColor(getResources().getColor(R.color.white));
                viewHolder.tv_js.setTextColor(getResources().getColor(R.color.text_AE));
                viewHolder.tv_js.setBackgroundResource(R.mipmap.vip_ygm_js);
                viewHolder.tv_yj.setTextColor(getResources().getColor(R.color.white));
                viewHolder.tv_yhj.setTextColor(getResources().getColor(R.color.white));
                viewHolder.tv_yhj_name.setTextColor(getResources().getColor(R.color.white));
            } else {
                viewHolder.fl_bg.setBackgroundResource(R.mipmap.vip_item_bg);
                viewHolder.img_xz.setVisibility(View.VISIBLE);

                viewHolder.tv_title.setTextColor(getResources().getColor(R.color.text_2A));
                viewHolder.tv_djjg.setTextColor(getResources().getColor(R.color.text_0D0D0D));
                viewHolder.tv_js.setTextColor(getResources().getColor(R.color.white));
                viewHolder.tv_js.setBackgroundResource(R.mipmap.vip_wgm_js);
                viewHolder.tv_yj.setTextColor(getResources().getColor(R.color.text_68));
                viewHolder.tv_yhj.setTextColor(getResources().getColor(R.color.text_0D5BB2));
                viewHolder.tv_yhj_name.setTextColor(getResources().getColor(R.color.text_0D5BB2));
            }


            if (info.isSelect()) {
                viewHolder.img_xz.setImageResource(R.mipmap.vip_select_yes);
            } else {
                viewHolder.img_xz.setImageResource(R.mipmap.vip_select_on);
            }

            return convertView;
        }
    }


    /**
     * Holds a row's child views so getView avoids repeated findViewById on recycled rows.
     */
    class ViewHolder {
        LinearLayout fl_bg;
        TextView tv_title;
        TextView tv_js;
        TextView tv_djjg;
        TextView tv_yj;
        TextView tv_yhj;
        TextView tv_yhj_name;
        ImageView img_xz;
        ImageView img_icon;
    }


    /**
     * 显示课程购买dialog
     */
    private void showDialog(final String jsPrice, int js) {
        // js is a course count and the second label shows 4 - js, so js must stay at most 4 for a
        // non-negative number; the pay button closes this prompt and opens the payment sheet with
        // the same price.
        View v = View.inflate(mContext, R.layout.course_buy_dialog, null);

        TextView tv_yg = v.findViewById(R.id.tv_yg);
        TextView tv_zg = v.findViewById(R.id.tv_zg);
        final TextView tv_ljfk = v.findViewById(R.id.tv_ljfk);
        TextView tv_jxxg = v.findViewById(R.id.tv_jxxg);

        tv_yg.setText(String.format("已购%d门课程", js));
        tv_zg.setText(String.format("再购买%d门课程可享受", 4 - js));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(v);
        final AlertDialog dialog = builder.create();
        // Touches outside do not close it, and the transparent window background lets the inflated
        // layout draw its own.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Display display = this.getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sized to 95% of the display width and centred.
        lp.width = (int) (display.getWidth() * 0.95); //设置宽度
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        window.setAttributes(lp);

        tv_ljfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showSelectDialog(jsPrice);
            }
        });

        tv_jxxg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 显示选择支付方式
     */
    private void showSelectDialog(final String price) {
        // The price passed in is shown on the sheet and later handed to pay() unchanged.
        View v = View.inflate(mContext, R.layout.zf_popupwindow, null);

        RelativeLayout rl_wx = v.findViewById(R.id.rl_wx);
        RelativeLayout rl_zfb = v.findViewById(R.id.rl_zfb);

        final ImageView img_zfb_zf = v.findViewById(R.id.img_zfb_zf);
        final ImageView img_wx_zf = v.findViewById(R.id.img_wx_zf);

        TextView tv_price = v.findViewById(R.id.tv_price);

        FrameLayout fl_zf = v.findViewById(R.id.fl_zf);

        tv_price.setText(String.format("¥ %s", price));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(v);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Display display = this.getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Transparent full-width window anchored at the bottom, with the popupAnimation style for
        // entering and leaving.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.popupAnimation);
        lp.gravity = Gravity.BOTTOM;
        lp.width = display.getWidth(); //设置宽度
        dialog.getWindow().setAttributes(lp);

        // Each row sets payType and swaps which check icon is visible; payType keeps the value set
        // at checkout until a row is tapped.
        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                img_zfb_zf.setVisibility(View.GONE);
                img_wx_zf.setVisibility(View.VISIBLE);
            }
        });
        rl_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                img_wx_zf.setVisibility(View.GONE);
                img_zfb_zf.setVisibility(View.VISIBLE);
            }
        });


        // The pay button closes the sheet and starts pay() only for a positive price; the amount
        // is the string shown, not recomputed from the rows.
        fl_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Float.parseFloat(price) > 0) {
                    pay(price);
                } else {
                    ToastUtils.shortShowStr(mContext, "请选择需要购买的课程");
                }

            }
        });


    }

    /**
     * 支付
     */
    private void pay(String amount) {
        // The amount comes from the price string through changeY2F, keeping only the part before
        // any decimal point, so a converted "19900.0" sends 19900.
        gmkcList.clear();
        String payPrice = Util.changeY2F(Double.parseDouble(amount));

        String[] pay = payPrice.split("\\.");
        String s = pay[0];
        AddPayOrderBean addPayOrderBean = new AddPayOrderBean();
        AddPayOrderBean.AddPayOrderInfo addPayOrderInfo = new AddPayOrderBean.AddPayOrderInfo();
        addPayOrderInfo.setSubject("Excel会计办公应用实战课App课程购买");
        addPayOrderInfo.setBody("Excel会计办公应用实战课App课程购买");
        addPayOrderInfo.setChannel(Util.getChannel(mContext));
        // Each selected row adds its product code, current price and id as a goods entry, and its
        // refId to gmkcList.
        List<AddPayOrderBean.GoodsListInfo> goodsList = new ArrayList<>();
        int js = 0;
        for (int i = 0; i < mList.size(); i++) {
            GoodsListResponse.GoodsListResponseInfo goodsListResponseInfo = mList.get(i);

            if (goodsListResponseInfo.isSelect()) {
                js++;
                String productCode = goodsListResponseInfo.getProductCode();
                int price = goodsListResponseInfo.getPrice();
                String id = goodsListResponseInfo.getId();
                goodsList.add(new AddPayOrderBean.GoodsListInfo(productCode, price, id));

                gmkcList.add(mList.get(i).getRefId());
            }
        }

        // Coupon info 5 is attached only when every row is selected, the same case in which
        // imputedPrice uses qtPrice.
        if (js == mList.size()) {
            addPayOrderInfo.setCouponInfo("5");
        }

        // The membership card goes in as its own goods entry after the rows.
        if (isYkXz) {
            goodsList.add(new AddPayOrderBean.GoodsListInfo(ykProductCode, ykPrice, ykId));
            gmkcList.add("MEMB");
        }

        addPayOrderInfo.setGoodsList(goodsList);
        addPayOrderInfo.setCurrencyType("CNY");

        // WeChat needs its client installed; without it the method returns before any order is
        // sent. The receiving account value differs between the two methods.
        if (payType == 1) {//微信

            boolean wxAvilible = Util.isWeixinAvilible(mContext);
            if (!wxAvilible) {
                ToastUtils.shortShowStr(mContext, "请先安装微信客户端");
                return;
            }

            addPayOrderInfo.setRecAccount("16");
        } else {//支付宝
            addPayOrderInfo.setRecAccount("15");
        }

        addPayOrderInfo.setAmount(Integer.parseInt(s));

        addPayOrderBean.setParam(addPayOrderInfo);
        // The reply reaches httpCallback(AddPayOrderResponse), which starts the matching payment.
        mPresenter.addPayOrder(addPayOrderBean);

    }


    /**
     * 支付宝
     */
    public void payV2(final String signOrder) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result
        // map is posted to mHandler with what SDK_PAY_FLAG and handled on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VipActivity.this);
                // The second argument asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(signOrder, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 微信支付
     */
    private void wxPay(String return_code, String return_msg, String prepay_id, String nonce_str) {
        // IWXAPI 是第三方app和微信通信的openapi接口
        final IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);

        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        // A PayReq is built only when the signed-order JSON reports SUCCESS and OK, compared
        // without case; otherwise an order-failure toast is shown.
        if ("SUCCESS".equalsIgnoreCase(return_code) && "OK".equalsIgnoreCase(return_msg)) {
            final PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = prepay_id;
            request.nonceStr = nonce_str;
            // Timestamp in whole seconds, used by both the request and the signed map so the two
            // carry the same value.
            String timeStamp = System.currentTimeMillis() / 1000 + "";
            request.timeStamp = timeStamp;
            request.packageValue = "Sign=WXPay";
            // The map repeats the request's six fields under lowercase keys and getSign sees them
            // in key order, so a field changed on the request must change here too.
            SortedMap<String, String> map = new TreeMap<String, String>(); //sort by key
            map.put("appid", "YOUR_WECHAT_APP_ID");
            map.put("partnerid", "YOUR_WECHAT_PARTNER_ID");
            map.put("prepayid", prepay_id);
            map.put("noncestr", nonce_str);
            map.put("timestamp", timeStamp);
            map.put("package", "Sign=WXPay");

            request.sign = WeChatField.getSign(map);

            // sendReq hands off to the WeChat client; the outcome comes back later through
            // onEvent, not here.
            api.sendReq(request);
        } else {
            ToastUtils.shortShowStr(mContext, "生成订单失败,请稍后重试!");
        }

    }


    @Override
    public void httpCallback(YhListResponse yhListResponse) {
        // Only a successful discount reply goes on to the goods request; with several COURSE
        // entries the last one's discount wins.
        if (yhListResponse.isSuccess()) {
            List<YhListResponse.YhListResponseInfo> list = yhListResponse.getList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    YhListResponse.YhListResponseInfo yhListResponseInfo = list.get(i);
                    if ("COURSE".equals(yhListResponseInfo.getRefGoodsType())) {
                        qtPrice = yhListResponseInfo.getDiscount();
                    }
                }
            }

            GoodsListBean goodsListBean = new GoodsListBean();
            GoodsListBean.GoodsListInfo goodsListInfo = new GoodsListBean.GoodsListInfo(0, 0);
            goodsListBean.setReq(goodsListInfo);
            mPresenter.goodsList(goodsListBean);
        }
    }

    @Override
    public void httpCallback(AddPayOrderResponse addPayOrderResponse) {
        // orderId is stored before payment starts so the status queries can find it; ALI passes
        // the signed order string to payV2, WX parses it as JSON for wxPay, and any other payer
        // type does nothing.
        if (addPayOrderResponse.isSuccess()) {
            AddPayOrderResponse.AddPayOrderInfo result = addPayOrderResponse.getResult();
            if (result != null) {
                String payerType = result.getPayerType();
                orderId = result.getOrderId();
                if ("ALI".equals(payerType)) {//支付宝
                    payV2(result.getSignOrder());
                } else if ("WX".equals(payerType)) {//微信
                    SignOrderBean bean = JSON.parseObject(result.getSignOrder(), SignOrderBean.class);
                    wxPay(bean.getReturn_code(), bean.getReturn_msg(), bean.getPrepay_id(), bean.getNonce_str());
                }
            }
        } else {
            ToastUtils.shortShowStr(mContext, "下单失败");
        }
    }

    @Override
    public void httpCallback(QueryOrderResponse queryOrderResponse) {
        // Status 2 or 3 counts as paid: the budget resets and account details are fetched. Other
        // statuses retry while querySum is above 0, up to four queries in all: 3→2→1→0, then the
        // fourth unpaid reply shows the contact-support toast and resets to 3. A failed or empty
        // reply stops the loop with no message.
        if (queryOrderResponse.isSuccess()) {
            QueryOrderResponse.QueryOrderInfo result = queryOrderResponse.getResult();
            if (result != null) {
                String orderStatus = result.getOrderStatus();
                if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                    querySum = 3;
                    //支付成功
                    ToastUtils.shortShowStr(mContext, "支付成功");

                    mPresenter.getAccountInformation();

                } else {
                    if (querySum > 0) {
                        querySum--;
                        mPresenter.queryOrder(orderId);
                    } else {
                        querySum = 3;
                        ToastUtils.shortShowStr(mContext, "订单查询失败，请先联系客服。");
                    }
                }
            }
        }
    }

    @Override
    public void httpCallback(AccountInformationResponse accountInformationResponse) {
        // Saves id, level and due time under fixed keys, then finishes; a failed reply leaves the
        // activity open.
        if (accountInformationResponse.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo result = accountInformationResponse.getResult();
            if (result != null) {
                mySharedPreferences.putValue("MemberUser", result.getId());
                mySharedPreferences.putValue("level", result.getLevel());
                mySharedPreferences.putValue("dueTime", result.getDueTime());

                if (spxq) {
                    setResult(10);
                }
                finish();

            }
        }
    }

    @Override
    public void httpCallback(GoodsListResponse goodsListResponse) {
        // MEMB items fill the card fields and label, every other item is appended to mList without
        // clearing it first; after a non-empty reply all unpurchased rows start selected and the
        // total is computed.
        if (goodsListResponse.isSuccess()) {
            List<GoodsListResponse.GoodsListResponseInfo> list = goodsListResponse.getList();
            if (list != null && list.size() > 0) {
                for (GoodsListResponse.GoodsListResponseInfo info : list) {
                    if ("MEMB".equalsIgnoreCase(info.getCategory())) {
                        ykProductCode = info.getProductCode();
                        ykPrice = info.getPrice();
                        ykId = info.getId();
                        tv_yk_price.setText(String.format("¥%s", Util.changeF2Y(ykPrice)));
                    } else {
                        mList.add(info);
                    }

                }
                myAdapter.notifyDataSetChanged();
                isQx = true;
                img_qx.setImageResource(R.mipmap.vip_select_yes);
                settingQx(true);
            }
        }
    }

    @Override
    public void httpError(String message) {
        // Every presenter failure shows the same generic message, whatever its text.
        ToastUtils.shortShowStr(mContext, getString(R.string.erro));
    }

    /**
     * Row-toggle callback taking the row's position in mList.
     */
    public interface onItemSelectListener {
        void onSelectClick(int position);
    }


    /**
     * Runs on the main thread per the subscription mode, so the direct requests and the 3-second
     * sleep below all run on that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayMessageBean bean) {
        // Only events flagged as a WeChat payment are handled; the status is queried directly with
        // orderId instead of through the presenter.
        if (bean.isWxPay()) {
            // 查询订单状态
            String accessToken = Util.requestGet(orderId, true);

            Log.e("订单查询返回结果：", "" + accessToken);
            QueryOrderResponse response = JSON.parseObject(accessToken, QueryOrderResponse.class);

            // A null parse result ends the check with no message.
            if (response == null) {
                return;
            }

            if (response.isSuccess()) {
                QueryOrderResponse.QueryOrderInfo result = response.getResult();
                if (result != null) {
                    String orderStatus = result.getOrderStatus();
                    // Paid: account details are fetched the same direct way and stored only if
                    // that reply succeeds, and the activity finishes either way.
                    if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                        querySum = 3;
                        //支付成功
                        ToastUtils.shortShowStr(mContext, "支付成功");

                        String memberInfo = Util.requestGet("", false);

                        Log.e("获取用户信息返回结果：", "" + memberInfo);

                        AccountInformationResponse accountInformationResponse = JSON.parseObject(memberInfo, AccountInformationResponse.class);
                        if (accountInformationResponse != null && accountInformationResponse.isSuccess()) {
                            AccountInformationResponse.AccountInformationInfo resultVo = accountInformationResponse.getResult();
                            mySharedPreferences.putValue("MemberUser", resultVo.getId());
                            mySharedPreferences.putValue("level", resultVo.getLevel());
                            mySharedPreferences.putValue("dueTime", resultVo.getDueTime());
                        }

                        if (spxq) {
                            setResult(10);
                        }
                        finish();


                    } else {
                        // One retry is allowed, and only while querySum is still 3: it drops to 2,
                        // waits 3 seconds and queries again. If querySum is already below 3, an
                        // unpaid reply does nothing.
                        if (querySum > 2) {
                            querySum--;
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // 再次查询订单状态
                            String accessToken1 = Util.requestGet(orderId, true);

                            Log.e("订单查询返回结果：", "" + accessToken1);

                            QueryOrderResponse response1 = JSON.parseObject(accessToken1, QueryOrderResponse.class);
                            if (response1 == null) {
                                return;
                            }
                            if (response1.isSuccess()) {
                                QueryOrderResponse.QueryOrderInfo result1 = response1.getResult();
                                if (result1 != null) {
                                    String orderStatus1 = result1.getOrderStatus();
                                    if ("2".equals(orderStatus1) || "3".equals(orderStatus1)) {
                                        querySum = 3;
                                        //支付成功
                                        ToastUtils.shortShowStr(mContext, "支付成功");

                                        String memberInfo = Util.requestGet("", false);

                                        Log.e("获取用户信息返回结果：", "" + memberInfo);

                                        AccountInformationResponse accountInformationResponse = JSON.parseObject(memberInfo, AccountInformationResponse.class);
                                        if (accountInformationResponse != null && accountInformationResponse.isSuccess()) {

                                            AccountInformationResponse.AccountInformationInfo resultVo = accountInformationResponse.getResult();
                                            mySharedPreferences.putValue("MemberUser", resultVo.getId());
                                            mySharedPreferences.putValue("level", resultVo.getLevel());
                                            mySharedPreferences.putValue("dueTime", resultVo.getDueTime());
                                        }

                                        if (spxq) {
                                            setResult(10);
                                        }
                                        finish();
                                    } else {
                                        // Still unpaid after the retry: the budget resets and a
                                        // long contact-support toast is shown; a failed reply at
                                        // this point ends silently.
                                        querySum = 3;
                                        ToastUtils.longShowStr(mContext, "订单查询失败，请联系客服。");

                                    }
                                }
                            }
                        }


                    }
                }
            }


        }
    }


}
