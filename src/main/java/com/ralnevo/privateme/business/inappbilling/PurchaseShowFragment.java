package com.ralnevo.privateme.business.inappbilling;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.home.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the "no ads" products to buy: a check box for each and a pay button.
 */
public class PurchaseShowFragment extends BaseFragment {
    List<CheckBox> checkBoxes = new ArrayList<CheckBox>();
    BillingManager billingManager;
    private List<SkuDetails> products = new ArrayList<SkuDetails>();

    public static void start(FragmentActivity activity, List<SkuDetails> products) {
        PurchaseShowFragment fragment = new PurchaseShowFragment();
        fragment.products = products;
        fragment.billingManager = BillingManager.getInstance();
        if (activity instanceof PurchaseCallback) {
            fragment.billingManager.setPurchaseCallback((PurchaseCallback) activity);
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.pur_content_fl, fragment).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_purchase_show, container, false);
        LinearLayout list = (LinearLayout) root.findViewById(R.id.pur_sku_list);
        checkBoxes.clear();
        for (SkuDetails details : products) {
            CheckBox checkBox = new CheckBox(inflater.getContext());
            checkBox.setText(details.getTitle() + "  " + details.getPrice());
            checkBox.setTag(details);
            list.addView(checkBox);
            checkBoxes.add(checkBox);
        }
        root.findViewById(R.id.pur_pay_btn).setOnClickListener(new PayClickListener(this));
        return root;
    }
}
