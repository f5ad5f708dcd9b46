/*
 * Builds a confirmation dialog on top of PopupBase, with an optional title, a message and two
 * buttons; PopupBase inflates it once during construction. createPopupView inflates the layout and
 * stores its root, which createShadowView and createAnimatedView then search, so the base class
 * must call it first. After construction, configure fills in the text and routes the two buttons
 * to a ConfirmListener.
 */
package com.dalveren.sz.mediasdk.widget.photoview.popup;

import android.text.TextUtils;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.util.KeyboardUtils;

public class ConfirmPopup extends PopupBase
{
	public interface ConfirmListener
	{
		void onKeep(ConfirmPopup confirmPopup);

		void onDiscard(ConfirmPopup confirmPopup);
	}

	private View rootView;
	private RobotoTextView titleText;
	private RobotoTextView contentText;
	private RobotoTextView confirmButton;
	private RobotoTextView cancelButton;
	private View popupWindowView;

	public ConfirmPopup(Activity activity)
	{
		super(activity);
	}

	public ConfirmPopup(Activity a, int w, int h)
	{
		super(a, w, h);
	}

	@Override
	public View createPopupView()
	{
		rootView = LayoutInflater.from(activity).inflate(R.layout.media_sdk_common_popupwindow, null);

		titleText = (RobotoTextView) rootView.findViewById(R.id.tv_title);
		contentText = (RobotoTextView) rootView.findViewById(R.id.tv_content);
		confirmButton = (RobotoTextView) rootView.findViewById(R.id.tv_confirm);
		cancelButton = (RobotoTextView) rootView.findViewById(R.id.tv_cancel);
		// The cancel button is labeled as keep and fires onKeep, while the confirm button is
		// labeled as discard and fires onDiscard; setCancelText and setConfirmText can relabel
		// them later.
		cancelButton.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_keep));
		confirmButton.setText(LocalizedResourceUtil.getString(R.string.media_sdk_btn_discard));
		return rootView;
	}

	@Override
	public View createShadowView()
	{
		return rootView.findViewById(R.id.shadow_view);
	}

	@Override
	public void dismiss()
	{
		super.dismiss();
	}

	@Override
	public View createAnimatedView()
	{
		popupWindowView = rootView.findViewById(R.id.popup_window_view);
		return popupWindowView;
	}

	public void configure(String title, String content, final ConfirmListener listener)
	{
		// A null or empty title hides the title view rather than leaving a blank line.
		if (!TextUtils.isEmpty(title))
		{
			titleText.setText(title);
			titleText.setVisibility(View.VISIBLE);
		}
		else
		{
			titleText.setVisibility(View.GONE);
		}
		contentText.setText(content);

		// Neither button closes the popup itself, so the listener has to call dismiss when it
		// wants the dialog gone.
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.onKeep(ConfirmPopup.this);
			}
		});

		confirmButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.onDiscard(ConfirmPopup.this);
			}
		});

		// Tapping the dialog body only hides the soft keyboard.
		popupWindowView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				KeyboardUtils.hideKeyboard(activity);
			}
		});
	}

	public void setCancelText(String text)
	{
		cancelButton.setText(text);
	}

	public void setConfirmText(String text)
	{
		confirmButton.setText(text);
	}
}
