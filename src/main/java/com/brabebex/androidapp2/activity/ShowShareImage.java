/*
 * Displays a bitmap handed over in the launching intent and, when the header's rightmost button is
 * tapped, saves that bitmap to the device image store and sends its content URI out through an
 * ACTION_SEND intent. initData stores the bitmap in shareBitmap, and onClick later reads that
 * field. initData also needs fullImageView, which setupContentView looks up.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AppConstants;
import com.sharisberries.androidapp2.R;

import java.io.ByteArrayOutputStream;

public class ShowShareImage extends BaseActivity implements View.OnClickListener {
    private ImageView fullImageView;
    /**
     * Set only in initData from the "imageUrl" extra, so it stays null when the launching intent
     * lacks that extra.
     */
    private Bitmap shareBitmap;
    private ImageLoader imageLoader;
    private TextView headerLeftText, headerRightIcon, shareButton;
    private String savedImageUrl;
    private Uri intentDataUri;


    @Override
    protected void setupContentView() {

        initHeaderLayouts();
        applyStatusBarColor(R.color.status_bar_color);
        setTitleText("");
        setupRefreshNavigation();

        // The base header's three right-hand slots are reused: the first two are hidden and the
        // rightmost becomes the share button, whose id onClick checks.
        headerLeftText = getRightLeftText();
        headerRightIcon = getRightMiddleText();
        shareButton = getRightMostText();

        headerLeftText.setVisibility(View.GONE);
        headerRightIcon.setVisibility(View.GONE);
        shareButton.setBackground(getResources().getDrawable(R.drawable.share_icon));
        shareButton.setVisibility(View.VISIBLE);

        fullImageView = (ImageView) findViewById(R.id.full_imageshare);
        imageLoader = new ImageLoader(activity, R.drawable.addtoberriesfromwishlist,
                R.drawable.add_to_berries_icon);

        shareButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.header_txtrightmost) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

            // When write access is denied, the prompt is raised, but the insert below still runs
            // in this same click.
            if (isPermissionDenied(AppConstants.writeDataPermission)) {
                String message = "Allow Blossomly to \nsave the image?";
                String requestPermission = "android.permission.WRITE_EXTERNAL_STORAGE";
                requestPermissionIfNeeded(activity, requestPermission, message);
            }
            // insertImage returns the new image entry's content URI as a string, titled "mTitle"
            // with no description.
            savedImageUrl = MediaStore.Images.Media.insertImage(activity.getContentResolver(), shareBitmap, "mTitle", null);
            // Null when the image could not be saved, e.g. while the permission is still pending.
            if (savedImageUrl == null) {
                return;
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setData(Uri.parse("sms:"));
            share.setType("image/*");
            // The receiver gets the saved image's URI rather than the bitmap bytes and reads it
            // through its own content resolver.
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(savedImageUrl));
            startActivity(share);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showshareimage);


    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("imageUrl")) {
            Bundle b = getIntent().getExtras();
            // Despite the key name, the extra holds a Parcelable Bitmap, not a URL string.
            shareBitmap = (Bitmap) b.getParcelable("imageUrl");
            intentDataUri = getIntent().getData();
            fullImageView.setImageBitmap(shareBitmap);
        }
    }


}
