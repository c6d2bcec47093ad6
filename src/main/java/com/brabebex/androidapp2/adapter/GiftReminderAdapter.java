/*
 * Backs a list of gift reminders. Each row shows an abbreviated month with the day, the occasion
 * name and the person's full name, plus a cross icon that is visible only when the adapter was
 * built as deletable. Tapping the cross opens a confirm dialog from createConfirmDialog.
 * Confirming, when the host activity reports it is online, runs deleteReminder, which calls the
 * DeleteReminder service and, on success, drops the row from the shared reminders list and
 * refreshes. The context is cast to BaseActivity and SmileReminderListActivity, so the adapter
 * expects to be hosted by such an activity.
 */
package com.brabebex.androidapp2.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.core2.AppLog;
import app.core2.ToastUtils;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.activity.SmileReminderListActivity;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import com.cyvavia.service.smilereminders.DeleteReminder;
import com.cyvavia.service.smilereminders.ReminderModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class GiftReminderAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ReminderModel> reminders;
	private LayoutInflater inflater;
	/**
	 * Fixed at construction; getView reads it on every bind to show or hide the cross icon.
	 */
	boolean deletable;

	public interface ConfirmListener {
		void onConfirm();
	}

	public GiftReminderAdapter(Activity context, ArrayList<ReminderModel> reminders, boolean isDeletable) {
		this.context = context;
		this.reminders = reminders;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		deletable = isDeletable;
	}

	/**
	 * position is the row index captured when the cross was tapped; the loading dialog stays up
	 * until either callback dismisses it.
	 */
	private void deleteReminder(String reminderId, final int position) {
		final LoadingDialog loadingDialog = new LoadingDialog(context);
		loadingDialog.show();
		DeleteReminder remindersService = new DeleteReminder("flowers", "xxx", reminderId, new ServiceCallback() {

			@Override
			public void handleOnSuccess(Object object) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// The item is removed from the same list instance passed to the constructor, so
				// the caller's list shrinks too.
				reminders.remove(position);
				notifyDataSetChanged();
				try {
					// When the last reminder is gone, the host list shows its centre text and
					// leaves add mode; the casts sit inside the try so a context of another type
					// only logs the exception.
					if (reminders.size() == 0) {
						((SmileReminderListActivity) context).centerTextView.setVisibility(View.VISIBLE);
						((SmileReminderListActivity) context).addMode = false;
					}
				} catch (Exception exception) {
					AppLog.logException(exception);
				}
			}

			@Override
			public void handleOnFailure(ServiceException exception, Object reason) {
				// Failure shows a generic error toast, dismisses the dialog and hands the
				// exception to the activity's own handler.
				ToastUtils.showToast(context, context.getResources().getString(R.string.alert_error));

				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}

				((BaseActivity) context).handleException(exception, (BaseActivity) context);

			}
		});

		remindersService.execute();
	}

	public Dialog createConfirmDialog(Context context, String title, String message,
									  final ConfirmListener startListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(title);
		builder.setMessage(message);

		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// With a null listener, OK only closes the dialog.
				if (startListener != null) {
					startListener.onConfirm();
				}
			}
		});

		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		return builder.create();
	}

	/**
	 * Maps a 1-based month number to its three-letter name, e.g. "3" gives "Mar"; anything that
	 * fails to parse or falls outside 1..12, such as "13" or null, is swallowed and yields an
	 * empty string.
	 */
	public String formatMonth(String month) {  
	  String inputMonth = "";  
	  String months[] = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",  
	    "Aug", "Sep", "Oct", "Nov", "Dec"};  
	  try {  
	    inputMonth = months[Integer.parseInt(month) - 1];  
	  } catch (Exception ignored) {  
	  }
	  return inputMonth;  
	 }

	@Override
	public int getCount() {
		return reminders.size();
	}

	@Override
	public Object getItem(int position) {
		return reminders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ReminderViewHolder holder = null;

		if (convertView == null) {
			holder = new ReminderViewHolder();
			convertView = inflater.inflate(R.layout.adapter_gift_reminders, null);

			holder.dateView = (TextView) convertView.findViewById(R.id.adapter_txtDate);
			holder.eventView = (TextView) convertView.findViewById(R.id.adapter_txtEvent);
			holder.nameView = (TextView) convertView.findViewById(R.id.adapter_txtName);
			holder.crossView = (ImageView) convertView.findViewById(R.id.adapter_imgCross);

			convertView.setTag(holder);
		} else {
			// Recycled rows reuse the holder stored in the tag, so the findViewById lookups run
			// only once per inflated view.
			holder = (ReminderViewHolder) convertView.getTag();
		}
		if (deletable) {
			holder.crossView.setVisibility(View.VISIBLE);
		} else {
			holder.crossView.setVisibility(View.GONE);
		}
		holder.dateView.setText(formatMonth(reminders.get(position).getMonth()) + " " + reminders.get(position).getDay());
		holder.eventView.setText("- " + reminders.get(position).getCustomerOccasionName());
		holder.nameView.setText(reminders.get(position).getFirstName() + " " + reminders.get(position).getLastName());

		// The listener is replaced on every bind so it captures the row's current position rather
		// than the one the recycled view last showed.
		holder.crossView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				createConfirmDialog(context, context.getResources().getString(R.string.alert), context.getResources().getString(R.string.remove_reminder), new ConfirmListener() {

					@Override
					public void onConfirm() {
						if (((BaseActivity) context).ensureOnline()) {
							// The reminder id is read when the user confirms, from whatever item
							// is at that position then.
							deleteReminder(reminders.get(position).getReminderId(), position);
						}

					}
				}).show();
			}
		});

		return convertView;
	}

	private class ReminderViewHolder {
		TextView dateView;
		TextView eventView;
		TextView nameView;
		ImageView crossView;
	}

}
