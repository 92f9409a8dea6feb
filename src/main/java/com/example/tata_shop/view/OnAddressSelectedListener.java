/*
 * Receives calls from the address picker: one per picked level, and a final call with the whole
 * address.
 */
package com.example.tata_shop.view;

import com.example.tata_shop.bean.City;
import com.example.tata_shop.bean.County;
import com.example.tata_shop.bean.Province;
import com.example.tata_shop.bean.Street;

/**
 * 地址选择回调：选中某一级后由调用方加载下一级，传 null 表示选择结束
 */
public interface OnAddressSelectedListener {

    void onAddressSelected(Province province, City city, County county, Street street);

    void onProvinceSelected(Province province);

    void onCitySelected(City city);

    void onCountySelected(County county);
}
