/*
 * Drives AddAndEditFriendActivity through Robolectric against backend: the activity is opened with
 * an id extra, fields are typed, the sex popup and gallery results are answered, and save is
 * tapped. The refusal test relies on the save checks running in a fixed order, so each loop step
 * fills only the field the latest toast asked for. Uploads and stored rows are then read back from
 * backend.store(), and the first saved row is reopened by its id to check that editing updates it
 * rather than adding a row. The tests share the helpers open, pickSex, save and grid.
 */
package com.example.tata_shop.travel;

import static com.example.tata_shop.travel.FriendReleaseTest.addPictures;
import static com.example.tata_shop.travel.TravelShopTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tata_shop.R;
import com.example.tata_shop.ShopTest;
import com.example.tata_shop.adapter.NormalGridImageAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.ui.travel.AddAndEditFriendActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import backend.Backend;

/** The friend's profile: each missing field refused in turn, every picture uploaded, the profile saved, reopened by id and edited. */
public class AddAndEditFriendTest extends ShopTest {

    /**
     * As the tests use it, an empty id opens a blank profile, and a stored row's id opens that
     * profile for editing.
     */
    static AddAndEditFriendActivity open(String id) {
        return start(AddAndEditFriendActivity.class, new Intent(App.context, AddAndEditFriendActivity.class).putExtra("id", id));
    }

    /** Picks the sex the popup offers first, 男. */
    static void pickSex(AddAndEditFriendActivity friend) {
        settle();
        friend.findViewById(R.id.ll_sex).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // Tapping img_guanbi in the popup is what sets the sex here, so the sex text view must
        // read 男 right after.
        pop.getContentView().findViewById(R.id.img_guanbi).performClick();
        assertEquals("男", text(friend, R.id.tv_sex));
    }

    static void save(AddAndEditFriendActivity friend) {
        settle();
        friend.findViewById(R.id.tv_save).performClick();
        // Save counts as done only once the activity is finishing; the toast then confirms the
        // server accepted the profile.
        waitFor(friend::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    static NormalGridImageAdapter grid(AddAndEditFriendActivity friend, int id) {
        // Both picture grids use NormalGridImageAdapter, so its data list can be read back after a
        // profile loads.
        return (NormalGridImageAdapter) ((RecyclerView) friend.findViewById(id)).getAdapter();
    }

    static void grant() {
        // Grants the older storage permissions and the newer media-read ones together, so the
        // picker can open at whatever SDK level the test runs on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
    }

    @Test
    public void coverShowsTheCompressedPicture() throws Exception {
        grant();
        signIn("rent", "104", "14", "1");
        // On a blank profile the cover grid holds only its add cell, which is position 0.
        AddAndEditFriendActivity friend = open("");
        RecyclerView cover = friend.findViewById(R.id.recycler_fengmian);
        forgetLastGallery();
        settle();
        cover.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv).performClick();
        Intent gallery = shadowOf(friend).getNextStartedActivityForResult().intent;
        shadowOf(friend).receiveResult(gallery, Activity.RESULT_OK, compressedPicture());
        settle();
        // The cover cell must show the path of small.jpg in the app's cache dir, the file the
        // gallery result carried.
        assertEquals(new File(App.context.getCacheDir(), "small.jpg").getPath(), shownPicture(cover, 0));
    }

    @Test
    public void refusesEachMissingFieldThenSavesTwoProfilesAndEditsOneById() throws Exception {
        grant();
        signIn("rent", "104", "14", "1");
        AddAndEditFriendActivity friend = open("");
        assertEquals("简介", text(friend, R.id.tv_title));
        type(root(friend), R.id.et_jianjie, "爱爬山。");
        // Each save attempt is refused for the first field still missing, in this order; for
        // example at step 2 nickname and age are set, so the toast asks for the sex and pickSex
        // then fills it.
        String[] refusals = {"请填写昵称", "请填写年龄", "请设置性别", "请上传一张封面", "请最少选择一张个人图片"};
        for (int step = 0; step < refusals.length; step++) {
            settle();
            friend.findViewById(R.id.tv_save).performClick();
            assertEquals(refusals[step], ShadowToast.getTextOfLatestToast());
            switch (step) {
                case 0:
                    type(root(friend), R.id.et_nicheng, "阿青");
                    break;
                case 1:
                    type(root(friend), R.id.et_age, "26");
                    break;
                case 2:
                    pickSex(friend);
                    break;
                case 3:
                    addPictures(friend, friend.findViewById(R.id.recycler_fengmian), R.id.fiv, 1);
                    // The picker config is read right after the cover pick, so the limit checked
                    // is the one the cover grid set.
                    assertEquals("one cover", 1, SelectorProviders.getInstance().getSelectorConfig().maxSelectNum);
                    break;
                default:
                    // Step 4 adds two personal pictures, which meets the last check.
                    addPictures(friend, friend.findViewById(R.id.recycler), R.id.fiv, 2);
            }
        }
        // No refusal may upload anything; uploads start only once all five checks pass.
        assertEquals(0, backend.store().uploads().size());
        settle();
        friend.findViewById(R.id.tv_save).performClick();
        // This log tag carries the joined personal picture URLs, so its first entry means that
        // batch has finished.
        waitFor(() -> !ShadowLog.getLogsForTag("上传个人图片").isEmpty());
        // Three uploads: one cover plus two personal pictures.
        assertEquals(3, backend.store().uploads().size());
        assertTrue(backend.store().uploads().keySet().stream().allMatch(k -> k.matches("tata_dazi\\d+\\.jpg")));
        // While the batch runs the save button is not clickable, so a second tap cannot start
        // another upload.
        assertFalse("no second batch", friend.findViewById(R.id.tv_save).isClickable());
        String cover = ShadowLog.getLogsForTag("上传个人图片头像").get(0).msg;
        String pictures = ShadowLog.getLogsForTag("上传个人图片").get(0).msg;
        assertTrue(cover.matches("http://cdn\\.travelshop\\.example/tata_dazi\\d+\\.jpg"));
        assertEquals(2, pictures.split(",").length);
        // Stripping the CDN prefix turns each logged picture URL back into an upload key, and both
        // keys must be among the stored uploads.
        assertTrue(backend.store().uploads().keySet().containsAll(Arrays.asList(pictures.replace("http://cdn.travelshop.example/", "").split(","))));
        waitFor(friend::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = backend.store().first("travel_friends", "nickname", "阿青");
        // The stored row must hold the shop id given to signIn, the typed fields, and the cover
        // and picture URLs exactly as logged.
        assertEquals(Arrays.asList("14", "26", "男", cover, pictures, "爱爬山。"), Arrays.asList(saved.get("shop_id").getAsString(), saved.get("age").getAsString(),
                saved.get("sex").getAsString(), saved.get("head_img").getAsString(), saved.get("img").getAsString(), saved.get("dec").getAsString()));

        AddAndEditFriendActivity second = open("");
        type(root(second), R.id.et_nicheng, "小舟");
        type(root(second), R.id.et_age, "31");
        pickSex(second);
        addPictures(second, second.findViewById(R.id.recycler_fengmian), R.id.fiv, 1);
        addPictures(second, second.findViewById(R.id.recycler), R.id.fiv, 1);
        // The second profile has one cover and one picture, adding two uploads.
        save(second);
        assertEquals(2, backend.store().list("travel_friends").size());

        AddAndEditFriendActivity edit = open(saved.get("id").getAsString());
        // Editing loads the row asynchronously; the nickname appearing shows the row has arrived.
        waitFor(() -> text(edit, R.id.et_nicheng).equals("阿青"));
        assertEquals(Arrays.asList("26", "男", "爱爬山。"), Arrays.asList(text(edit, R.id.et_age), text(edit, R.id.tv_sex), text(edit, R.id.et_jianjie)));
        // A loaded picture keeps its remote URL as its path, so it equals the logged cover URL.
        assertEquals(cover, grid(edit, R.id.recycler_fengmian).getData().get(0).getPath());
        assertEquals(2, grid(edit, R.id.recycler).getData().size());
        type(root(edit), R.id.et_age, "27");
        save(edit);
        // Still two rows: saving with an id updates the existing row instead of inserting one.
        assertEquals(2, backend.store().list("travel_friends").size());
        // The age is read from the row object fetched before the edit, so the test expects the
        // update to show through that same object.
        assertEquals("27", saved.get("age").getAsString());
        assertEquals(pictures, saved.get("img").getAsString());
        // Five is three from the first profile plus two from the second; the edit adds none.
        assertEquals("pictures kept, not uploaded again", 5, backend.store().uploads().size());
    }

    @Test
    public void saveIsOfferedAgainWhenTheSaveFailsOrNoUploadTokenComes() throws Exception {
        grant();
        signIn("rent", "104", "14", "1");
        AddAndEditFriendActivity friend = open("");
        type(root(friend), R.id.et_nicheng, "阿青");
        type(root(friend), R.id.et_age, "26");
        pickSex(friend);
        addPictures(friend, friend.findViewById(R.id.recycler_fengmian), R.id.fiv, 1);
        addPictures(friend, friend.findViewById(R.id.recycler), R.id.fiv, 1);
        // With friend_add answering 500, the save must end on the server's error toast and leave
        // save clickable for another try.
        backend.on("Itinerary/friend_add", f -> new Backend.Reply(500, Backend.message(500, "error")));
        settle();
        friend.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "服务器内部错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(friend.findViewById(R.id.tv_save).isClickable());
        // Next the upload token request fails; the progress dialog must be closed and the
        // upload-failed toast shown once save is clickable again.
        backend.on("Qiniu/tokennew", f -> Backend.code(500, null));
        settle();
        friend.findViewById(R.id.tv_save).performClick();
        waitFor(() -> friend.findViewById(R.id.tv_save).isClickable());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("上传失败,请重新尝试!", ShadowToast.getTextOfLatestToast());
    }
}
