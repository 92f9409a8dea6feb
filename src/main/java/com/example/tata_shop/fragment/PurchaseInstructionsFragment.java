/*
 * Reuses CostIInfoFragment's loading and display, changing only which itinerary field is shown.
 */
package com.example.tata_shop.fragment;

import com.example.tata_shop.bean.LvXingNewContentBean;

/**
 * 购买须知
 */
public class PurchaseInstructionsFragment extends CostIInfoFragment {

    /**
     * Goes through withId, so the id uses the same argument key the parent reads.
     */
    public static PurchaseInstructionsFragment newInstance(String param2) {
        return withId(new PurchaseInstructionsFragment(), param2);
    }

    @Override
    protected String text(LvXingNewContentBean.DataBean data) {
        return data.getPurchase();
    }
}
