/*
 * Shows two cart pages in a ViewPager and keeps the static index in step with the page shown. It
 * also answers share-permission requests. A PermissionEvent of type 5 is checked against the
 * granted permissions. Then it either posts "cartFragment" right away or requests the permission,
 * and posts after a grant. EventBus registration runs from onCreate to onDestroy.
 */
package com.jalverio.doctors.activity.store;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.FragmentAdapter;
import com.jalverio.doctors.model.PermissionEvent;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.PermissionUtils1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Two carts on tabs: goods paid in money (scoreType "2") and goods paid in score ("1"). index
 * holds the shown tab's scoreType so only that cart answers the share permission.
 */
public class MyShopCart extends BaseActivity {

    /**
     * Position in this array matches the fragment order and the tab titles "商品" and "积分". Position
     * 0 is "2" and position 1 is "1".
     */
    private static final String[] TYPES = {"2", "1"};
    private static final int REQUEST_SHARE = 5;
    public static String index = TYPES[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop_cart);
        ((TextView) findViewById(R.id.m_title_tv)).setText("购物车");
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        List<Fragment> fragments = new ArrayList<>();
        for (String type : TYPES) {
            fragments.add(MyShopCartFragment.getInstance(type));
        }
        // Reset on each creation. Because index is static, it would otherwise keep the tab from an
        // earlier cart screen. For example, leaving on 积分 would start the next screen at "1" while
        // page 0 is shown.
        index = TYPES[0];
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList("商品", "积分")));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Turns the page position into its scoreType, for example position 1 to "1".
                index = TYPES[position];
            }
        });
        EventBus.getDefault().register(this);
    }

    /**
     * The cart's share button asks (type 5) for storage access; once held, "cartFragment" tells
     * the shown cart to open its share dialog.
     */
    @Subscribe
    public void onPermissionEvent(PermissionEvent event) {
        // Permission events of other types belong to other screens and are ignored.
        if (event.getType() != 5) {
            return;
        }
        // If the permission is already held, the share goes ahead at once. Otherwise the answer
        // arrives in onRequestPermissionsResult under REQUEST_SHARE.
        if (PermissionUtils1.checkPermission(this, event.getPermission())) {
            EventBus.getDefault().post(new RefreshEvent("cartFragment"));
        } else {
            PermissionUtils1.requestPermission(this, event.getPermission(), REQUEST_SHARE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored. A denial opens the dialog pointing to app settings
        // instead of retrying.
        if (requestCode == REQUEST_SHARE) {
            if (PermissionUtils1.isPermissionRequestSuccess(grantResults)) {
                EventBus.getDefault().post(new RefreshEvent("cartFragment"));
            } else {
                PermissionUtils1.showToAppSettingDialog(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }
}
