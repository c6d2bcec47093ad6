/*
 * Lists birthdays or anniversaries, each row showing name, date, a countdown and the contact's
 * photo, and opens a detail screen on tap. getView recycles rows through a BirthDayViewHolder kept
 * in the view tag and renders name and date as HTML. It turns the stored day difference into a day
 * or month countdown and loads the photo from the device contacts provider through
 * loadContactPhoto. The source string given to the constructor is forwarded to the detail screen
 * along with the tapped model.
 */
package com.brabebex.androidapp2.adapter;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabebex.androidapp2.activity.BirthDayDetailActivity;
import com.brabebex.androidapp2.model.BdayAnniversaryModel;
import com.brabebex.androidapp2.utils.AppConstants;
import com.sharisberries.androidapp2.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public class BirthdayAdapter extends BaseAdapter {

  private Context context;

  private ArrayList<BdayAnniversaryModel> birthdays;
  private LayoutInflater inflater;
  private String source;
  /**
   * Overwritten on every getView call; it only carries the latest decoded photo from the load to
   * the null check.
   */
  private Bitmap photo;

  public BirthdayAdapter(Activity context, ArrayList<BdayAnniversaryModel> birthdays, String source) {

    this.context = context;
    this.birthdays = birthdays;
    this.source = source;
    inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

  }

  private class BirthDayViewHolder {

    TextView nameText, dateText, daysLeftText;
    ImageView userImage;
  }

  private void setHtmlText(TextView textview, String text) {

    textview.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);

  }

  /**
   * Builds the display-photo URI of the contact with the given numeric id; a non-numeric id makes
   * Long.parseLong throw NumberFormatException.
   */
  public Bitmap loadContactPhoto(String id) {
    Uri uri = ContactsContract.Contacts.CONTENT_URI;
    Uri contactUri = ContentUris.withAppendedId(uri, Long.parseLong(id));
    Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
    try {
      // Opening throws FileNotFoundException, an IOException, when the contact has no display
      // photo, so that case also returns null and the row falls back to the default picture.
      AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(photoUri, "r");
      try {
        BufferedInputStream buf = new BufferedInputStream(afd.createInputStream());
        return BitmapFactory.decodeStream(buf);
      } finally {
        // Closed in finally so the descriptor is released even when decoding throws.
        afd.close();
      }
    } catch (IOException e) {
      return null;
    }

  }

  @Override
  public int getCount() {

    return birthdays.size();
  }

  @Override
  public Object getItem(int position) {

    // Returns the position itself rather than the model; the click handler reads the list
    // directly.
    return position;
  }

  @Override
  public long getItemId(int position) {

    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

    BirthDayViewHolder holder;

    // A row is inflated only when there is no view to recycle; otherwise its holder comes back
    // from the tag set below.
    if (convertView == null) {
      holder = new BirthDayViewHolder();
      convertView = inflater.inflate(R.layout.adapter_birthday_anniversaries, null);

      holder.nameText = (TextView) convertView.findViewById(R.id.adapter_txtUserName);
      holder.dateText = (TextView) convertView.findViewById(R.id.adapter_txtBirthday);
      holder.daysLeftText = (TextView) convertView.findViewById(R.id.adapter_txtDayLeft);
      holder.userImage = (ImageView) convertView.findViewById(R.id.adapterUserImage);

      convertView.setTag(holder);
    } else {
      holder = (BirthDayViewHolder) convertView.getTag();

    }

    setHtmlText(holder.nameText, birthdays.get(position).getName());
    setHtmlText(holder.dateText, birthdays.get(position).getDate());
    String datedff=birthdays.get(position).getDatedeff();

    // The day difference must be a numeric string. It is bucketed into 30-day months: 0 shows
    // Today, 1 shows 1 day left, 29 shows 29 days left, 45 gives 1 month left, 200 gives 6 months
    // left, and 360 to 389 give 12, shown as 11 months left.
    int checkDays=Integer.parseInt(datedff)/30;
    if (checkDays==0) {

      if (Integer.parseInt(datedff) == 0) {

        holder.daysLeftText.setText("Today");

      } else if (Integer.parseInt(datedff) == 1) {

        holder.daysLeftText.setText(datedff + " day left");
      } else {

        holder.daysLeftText.setText(datedff + " days left");
      }
    }
    else if (checkDays==12){
      holder.daysLeftText.setText("11 months left");
    }
    else if (checkDays==1){
      holder.daysLeftText.setText(checkDays+" month left");
    }
    else{
      holder.daysLeftText.setText(checkDays+" months left");
    }

    // The contact photo is read and decoded synchronously on every bind of a row.
    photo = loadContactPhoto(birthdays.get(position).getId());
    if (photo == null) {
      holder.userImage.setImageResource(R.drawable.defaultprofilepicpink);
    } else {
     holder.userImage.setImageBitmap(photo);
    }
    convertView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        Intent intent = new Intent(context, BirthDayDetailActivity.class);
        // The model is cast to Serializable, so BdayAnniversaryModel must implement it or the cast
        // throws ClassCastException.
        intent.putExtra(AppConstants.dataKey, (Serializable) birthdays.get(position));
        intent.putExtra(AppConstants.fromKey, source);
        context.startActivity(intent);
      }
    });

    return convertView;
  }

}
