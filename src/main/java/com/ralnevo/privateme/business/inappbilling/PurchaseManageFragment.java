package com.ralnevo.privateme.business.inappbilling;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.home.BaseFragment;

/**
 * Shows the "no ads" product that is owned.
 */
public class PurchaseManageFragment extends BaseFragment {
    private Purchase purchase;

    public static void start(FragmentActivity activity, Purchase purchase) {
        PurchaseManageFragment fragment = new PurchaseManageFragment();
        fragment.purchase = purchase;
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.pur_content_fl, fragment).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_purchase_manage, container, false);
        TextView owned = (TextView) root.findViewById(R.id.pur_owned_tv);
        owned.setText(getString(R.string.pur_owned, purchase == null ? "" : purchase.getSku()));
        return root;
    }
}
