/*
 * Backs a chat ListView with a list the caller hands in, showing each message as a two-line row of
 * sender nickname over text. Messages are appended at the end, and every change calls
 * notifyDataSetChanged so the list redraws. clearGotyeRoomMsg reads the account from
 * UnityTestActivity.im, so the activity's onCreate must have run first.
 */
package com.seltatia.projectx.xb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gotye.live.chat.Message;

import java.util.Iterator;
import java.util.List;

/**
 * The chat list's rows: each shows the sender's nickname and the text.
 */
public class ChatAdapter extends BaseAdapter {
	private Context mContext;
	private List<Message> mMessages;

	public ChatAdapter(Context context, List<Message> messages) {
		mContext = context;
		// The list is kept by reference: adds and removes here change the caller's list, and the
		// caller's own changes show only after a notify.
		mMessages = messages;
	}

	public void addMsgToBottom(Message message) {
		mMessages.add(message);
		notifyDataSetChanged();
	}

	/** Shows the message's row again after the message changed. */
	public void refreshMessage(Message message) {
		notifyDataSetChanged();
	}

	/** Removes the messages that others in the room sent; this player's own lines stay. */
	public void clearGotyeRoomMsg() {
		Iterator<Message> it = mMessages.iterator();
		while (it.hasNext()) {
			// A message whose sender id is null or differs from the account is removed; removing
			// through the iterator avoids a ConcurrentModificationException mid-loop.
			if (!UnityTestActivity.im.getAccount().equals(it.next().getSenderId())) {
				it.remove();
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mMessages.size();
	}

	@Override
	public Message getItem(int position) {
		return mMessages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		Message message = getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(message.getSenderNickname());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(message.getText());
		return convertView;
	}
}
