/*
 * A screen whose grid is backed by an inner BaseAdapter, with the presenter supplied through
 * Dagger in initInject. initViewAndData creates the adapter and attaches it to grid_view, which
 * the view binding must fill first. The adapter always reports four cells. Each cell is inflated
 * from grid_view_item and reused through a ViewHolder stored as the view's tag.
 */
package com.jalvivan.accountantpay.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.accountantpay.R;
import com.jalvivan.accountantpay.base.BaseMvpActivity;
import com.jalvivan.accountantpay.base.BaseResponse;
import com.jalvivan.accountantpay.ui.activity.contract.SignInToClockInContrace;
import com.jalvivan.accountantpay.ui.activity.presenter.SignInToClockInPresenter;
import com.jalvivan.accountantpay.ui.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SignInToClockInActivity extends BaseMvpActivity<SignInToClockInPresenter> implements SignInToClockInContrace.View {
    private Context mContext;
    /**
     * Package-private so the view binding can assign it.
     */
    TextView tv_qd_sum;
    NoScrollGridView grid_view;
    private List<String> mList = new ArrayList<>();
    /**
     * A new adapter is created on each initViewAndData call and set on the grid.
     */
    private MyGridView myGridView;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.sign_clock_activity;
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        myGridView=new MyGridView();
        grid_view.setAdapter(myGridView);
    }

    class ViewHolder {
        ImageView img_bg;
        TextView tv_title;
    }

    public class MyGridView extends BaseAdapter {

        /**
         * The count is fixed at four, whatever data the activity holds.
         */
        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Object getItem(int i) {
            return 0;
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder myViewHolder=null;
            // A new cell is inflated and its child views cached in a ViewHolder tag; a recycled
            // cell reads the holder back and skips both lookups.
            if (view == null) {
                myViewHolder = new ViewHolder();
                // With a null parent, the grid does not apply the root layout params from the item
                // XML.
                view = LayoutInflater.from(mContext).inflate(R.layout.grid_view_item, null);
                myViewHolder.img_bg = view.findViewById(R.id.img_bg);
                myViewHolder.tv_title = view.findViewById(R.id.tv_title);
                view.setTag(myViewHolder);
            } else {
                myViewHolder = (ViewHolder) view.getTag();
            }
            return view;
        }
    }

    @Override
    public void httpCallback(BaseResponse response) {

    }

    @Override
    public void httpError(String msg) {

    }

    /**
     * Called through the binding's debounced click listener on tv_ljqd.
     */
    public void btn_Login_Click(View v) {
        switch (v.getId()) {

        }
    }
}
