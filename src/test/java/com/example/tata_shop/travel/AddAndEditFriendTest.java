package com.example.tata_shop.travel;

import static com.example.tata_shop.travel.FriendReleaseTest.addPictures;
import static com.example.tata_shop.travel.TravelShopTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.example.tata_shop.R;
import com.example.tata_shop.ShopTest;
import com.example.tata_shop.base.App;
import com.example.tata_shop.ui.travel.AddAndEditFriendActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The friend's profile: each missing field refused in turn, then every picture uploaded. */
public class AddAndEditFriendTest extends ShopTest {

    @Test
    public void refusesEachMissingFieldThenUploadsEveryPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        AddAndEditFriendActivity friend = start(AddAndEditFriendActivity.class, new Intent(App.context, AddAndEditFriendActivity.class).putExtra("id", ""));
        assertEquals("简介", text(friend, R.id.tv_title));
        String[] refusals = {"请填写昵称", "请填写年龄", "请设置性别", "请上传一张封面", "请最少选择一张个人图片"};
        for (int step = 0; step < refusals.length; step++) {
            settle();
            friend.findViewById(R.id.tv_save).performClick();
            assertEquals(refusals[step], ShadowToast.getTextOfLatestToast());
            switch (step) {
                case 0:
                    ((EditText) friend.findViewById(R.id.et_nicheng)).setText("阿青");
                    break;
                case 1:
                    ((EditText) friend.findViewById(R.id.et_age)).setText("26");
                    break;
                case 2:
                    settle();
                    friend.findViewById(R.id.ll_sex).performClick();
                    PopupWindow pop = shadowOf(app).getLatestPopupWindow();
                    assertTrue(pop.isShowing());
                    pop.getContentView().findViewById(R.id.img_guanbi).performClick();
                    assertEquals("男", text(friend, R.id.tv_sex));
                    break;
                case 3:
                    addPictures(friend, friend.findViewById(R.id.recycler_fengmian), R.id.fiv, 1);
                    break;
                default:
                    addPictures(friend, friend.findViewById(R.id.recycler), R.id.fiv, 2);
            }
        }
        assertEquals(0, backend.store().uploads().size());
        settle();
        friend.findViewById(R.id.tv_save).performClick();
        waitFor(() -> !ShadowLog.getLogsForTag("上传个人图片").isEmpty());
        assertEquals(3, backend.store().uploads().size());
        assertTrue(backend.store().uploads().keySet().stream().allMatch(k -> k.matches("tata_dazi\\d+\\.jpg")));
        assertFalse("no second batch", friend.findViewById(R.id.tv_save).isClickable());
        String cover = ShadowLog.getLogsForTag("上传个人图片头像").get(0).msg;
        String pictures = ShadowLog.getLogsForTag("上传个人图片").get(0).msg;
        assertTrue(cover.matches("http://cdn\\.travelshop\\.example/tata_dazi\\d+\\.jpg"));
        assertEquals(2, pictures.split(",").length);
        assertTrue(backend.store().uploads().keySet().containsAll(Arrays.asList(pictures.replace("http://cdn.travelshop.example/", "").split(","))));
    }
}
