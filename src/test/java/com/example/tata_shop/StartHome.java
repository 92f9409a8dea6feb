package com.example.tata_shop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tata_shop.ui.MainActivity;
import com.example.tata_shop.ui.rentcar.RentMainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs a home under Robolectric against the backend stand-in, signed in from -D options,
 * prints the texts on screen and writes a PNG of it under target/. The normal test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartHome extends ShopTest {

    @Test
    public void start() throws Exception {
        String home = System.getProperty("home", "main");
        boolean rent = "rent".equals(home);
        signIn(System.getProperty("shop_type", rent ? "" : "0"), System.getProperty("scenic_id", rent ? "104" : "101"),
                System.getProperty("shop_id", rent ? "14" : "11"), System.getProperty("role", "1"));
        Activity activity = rent ? start(RentMainActivity.class, null) : start(MainActivity.class, null);
        RecyclerView tiles = activity.findViewById(R.id.recyclerView);
        waitFor(() -> tiles.getAdapter().getItemCount() > 0);

        View root = root(activity);
        System.out.println("== " + home + " home on screen:\n" + String.join("\n", texts(root)));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home-" + home + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }
}
