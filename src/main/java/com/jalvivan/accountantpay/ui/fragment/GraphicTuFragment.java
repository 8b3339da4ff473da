/*
 * Shows a list of courses fetched through the presenter and, for users whose stored level is "1",
 * a panel counting the days left before a stored due time. initViewAndData attaches the adapter
 * and the row click handler, then calls initGmView to read the shared preferences and initData to
 * ask the presenter for the list. The presenter answers through httpCallback or httpError. mList
 * is shared by the adapter, the click handler and httpCallback. isZk, set in initGmView, decides
 * in httpCallback whether an empty list shows the empty-state layout. Both steps run again
 * whenever the fragment is shown after being hidden.
 */
package com.jalvivan.accountantpay.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseActivity;
import com.jalvivan.accountantpay.base.BaseMvpFragment;
import com.jalvivan.accountantpay.response.VideoCourseResponse;
import com.jalvivan.accountantpay.ui.activity.CourseCatalogueActivity;
import com.jalvivan.accountantpay.ui.activity.VipActivity;
import com.jalvivan.accountantpay.ui.fragment.contract.GraphicTutorialsFragmentContract;
import com.jalvivan.accountantpay.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;
import com.jalvivan.accountantpay.ui.view.NoScrollListView;
import com.jalvivan.accountantpay.utils.MySharedPreferences;
import com.jalvivan.accountantpay.utils.ToastUtils;
import com.jalvivan.accountantpay.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GraphicTuFragment extends BaseMvpFragment<GraphicTutorialsFragmentPresenter> implements GraphicTutorialsFragmentContract.View {
    private Context mContext;
    public LinearLayout ll_view;
    public View custom_null_layout;
    public TextView tv_context;
    public TextView tv_dl;
    public NoScrollListView listView;
    public ScrollView scrollView;
    public TextView tv_text1;
    public LinearLayout ll_zk;
    private MyAdapter myAdapter;
    /**
     * Backs the adapter. Only httpCallback replaces its contents, and the row click handler
     * indexes it by list position.
     */
    private List<VideoCourseResponse.VideoCourseBean> mList = new ArrayList<>();
    private MySharedPreferences mySharedPreferences;
    /**
     * True when the stored level is "1". httpCallback reads it to keep the empty-state layout
     * hidden for such users even when the list comes back empty.
     */
    private boolean isZk = false;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.graphic_tu_layout;
    }

    @Override
    protected void initViewAndData() {
        mContext = getBindingActivity();
        // The "Shared" preferences hold the level, dueTime, isLogin and isOpenMember values read
        // elsewhere in this class. The cast requires the hosting activity to be a BaseActivity.
        mySharedPreferences = new MySharedPreferences((BaseActivity) mContext, "Shared");
        tv_context.setText("未购买");
        tv_dl.setText("去购买");
        // The adapter is attached before any data arrives, so it starts over an empty mList and is
        // refreshed by notifyDataSetChanged in httpCallback.
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        // initGmView runs before initData so that isZk already reflects the stored level by the
        // time the list answer reaches httpCallback.
        initGmView();
        initData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into mList because the adapter returns one row per
                // element, in the same order.
                VideoCourseResponse.VideoCourseBean bean = mList.get(position);
                if (bean != null) {
                    Intent intent = new Intent(mContext, CourseCatalogueActivity.class);
                    intent.putExtra("resId", bean.getId());
                    intent.putExtra("title", bean.getName());
                    startActivity(intent);
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment toggled with show and hide does not go through initViewAndData again, so
        // becoming visible re-reads the preferences and requests the list anew.
        if (!hidden) {
            initGmView();
            initData();
        }
    }

    /**
     * Reads level and dueTime from preferences. Any level other than "1", including the empty
     * default, hides the days panel and shows the empty-state layout.
     */
    private void initGmView() {
        String level = (String) mySharedPreferences.getValue("level", "");
        String  dueTime = (String) mySharedPreferences.getValue("dueTime", "");
        if ("1".equals(level)) {
            isZk = true;
            custom_null_layout.setVisibility(View.GONE);
            ll_zk.setVisibility(View.VISIBLE);
            long day = Util.timeCompare(dueTime);
            // A negative day count is clamped, so a result of -3 displays "0".
            if (day < 0) {
                day = 0;
            }
            tv_text1.setText(String.format("%d", day));
        } else {
            isZk = false;
            custom_null_layout.setVisibility(View.VISIBLE);
            ll_zk.setVisibility(View.GONE);
        }
    }

    /**
     * The list is replaced in httpCallback, once an answer arrives.
     */
    private void initData() {
        mPresenter.goodsMeList();
    }

    /**
     * Renders mList rows. Item ids are plain positions, so they are not stable across reloads.
     */
    public class MyAdapter extends BaseAdapter {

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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused through the ViewHolder stored in the tag, so
            // every holder field must be rewritten for each position.
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflating without a parent means the item root's layout width and height
                // attributes are not applied by the inflater.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.kcml_item, null);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                holder.tv_context = convertView.findViewById(R.id.tv_context);
                holder.img_bg = convertView.findViewById(R.id.img_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            VideoCourseResponse.VideoCourseBean bean = mList.get(position);
            if (bean != null) {
                String name = bean.getName();
                String detail = bean.getDetail();

                holder.tv_name.setText(name);
                holder.tv_context.setText(detail);
                // The background is chosen by the first keyword the name contains, checked in this
                // order. A name matching none shows the layout's default image.
                holder.img_bg.setImageResource(R.mipmap.kcml_item03);
                if (!TextUtils.isEmpty(name)) {
                    if (name.contains("会计基础宝典")) {
                        holder.img_bg.setImageResource(R.mipmap.kcml_item03);
                    } else if (name.contains("财务")) {
                        holder.img_bg.setImageResource(R.mipmap.kcml_item04);
                    } else if (name.contains("办公自动化入门")) {
                        holder.img_bg.setImageResource(R.mipmap.kcml_item05);
                    } else if (name.contains("办公自动化必备")) {
                        holder.img_bg.setImageResource(R.mipmap.kcml_item06);
                    }
                }

            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_name, tv_context;
            ImageView img_bg;
        }

    }

    /**
     * Only tv_dl is routed here. Opening VipActivity needs isLogin to be true and isOpenMember to
     * equal "1". A logged-in user with any other isOpenMember value gets one toast, and a
     * logged-out user gets a different one.
     */
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.tv_dl:
                // The casts assume these keys were stored as a String and a boolean. A value saved
                // with another type throws ClassCastException here.
                String isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
                boolean isLogin = (boolean) mySharedPreferences.getValue("isLogin", false);
                if (isLogin) {
                    if ("1".equals(isOpenMember)) {//开通会员
                        Intent intent = new Intent(mContext, VipActivity.class);
                        intent.putExtra("spxq", true);
                        startActivityForResult(intent, 10);
                    } else {
                        ToastUtils.shortShowStr(mContext, "暂不支持购买");
                    }
                } else {
                    ToastUtils.shortShowStr(mContext, "请先登录");
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void httpCallback(VideoCourseResponse response) {
        // An unsuccessful response leaves mList and the views untouched.
        if (response.isSuccess()) {
            // The list is cleared and the adapter notified first, so a success with no items still
            // removes rows left from an earlier load.
            mList.clear();
            myAdapter.notifyDataSetChanged();
            List<VideoCourseResponse.VideoCourseBean> list = response.getList();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                custom_null_layout.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                myAdapter.notifyDataSetChanged();
            }
            // Users who are not isZk and have nothing to show get the empty-state layout, and the
            // scroll view is hidden. For isZk users the empty layout stays hidden, as initGmView
            // left it.
            if (mList.size() <= 0 && !isZk) {
                scrollView.setVisibility(View.GONE);
                custom_null_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void httpError(String error) {
        // The error text passed in is not shown. The user always sees the fixed R.string.erro
        // message.
        ToastUtils.shortShowStr(mContext, getString(R.string.erro));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same name, so the analytics page span covers the time
        // between onResume and onPause.
        MobclickAgent.onPageStart("已购买Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("已购买Fragment");
    }
}
