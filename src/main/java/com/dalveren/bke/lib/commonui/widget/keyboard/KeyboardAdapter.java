/*
 * Adapter that turns a list of key labels into key views, one per position, and reuses inflated
 * views through a ViewHolder stored as their tag. Position 9 is a key with its own text size, and
 * its background depends on tenBlockUsable. Position 11 shows an icon instead of its label. Every
 * other position is an ordinary text key. Colors and drawables come from the theme when it sets
 * them, otherwise from the library's resources.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalveren.bke.lib.commonui.R;

import java.util.ArrayList;

public class KeyboardAdapter extends BaseAdapter {

	private KeyboardBaseView.CompatTheme theme;
	private Context context;
	private ArrayList<String> values;
	/**
	 * Read only for position 9: false leaves that key's text transparent, true gives it a normal
	 * key background.
	 */
	private boolean tenBlockUsable = false;

	public KeyboardAdapter(Context mContext, ArrayList<String> mValueList, KeyboardBaseView.CompatTheme keyboardTheme) {
		this.context = mContext;
		this.values = mValueList;
		theme = keyboardTheme;
	}

	@Override
	public int getCount() {
		return values.size();
	}

	@Override
	public Object getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.bke_bc_keyboard_item, null);
			holder = new ViewHolder();
			holder.rootLayout = convertView.findViewById(R.id.bc_keyboard_item_rl);
			holder.textView = convertView.findViewById(R.id.bc_keyboard_item_tv);
			holder.iconView = convertView.findViewById(R.id.bc_keyboard_item_iv);
			convertView.setTag(holder);
			// The theme's text color is applied only when a view is first inflated, and a reused
			// view keeps it; with a null tintColor the layout's own color stays.
			if (theme.tintColor != null) {
				holder.textView.setTextColor(theme.tintColor);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each branch resets visibility, icon and background, because a reused view may have
		// served another position. For example, a view last bound at position 11 has its text GONE
		// and an icon set, and the default branch must make the text visible again and drop the
		// icon.
		switch (position) {
			case 9:
				holder.textView.setVisibility(View.VISIBLE);
				holder.iconView.setImageDrawable(null);
				holder.textView.setText(values.get(position));
				if (!tenBlockUsable) {
					holder.textView.setBackgroundColor(convertView.getResources().getColor(android.R.color.transparent));
				} else {
					if (theme.background != null) {
						// newDrawable builds a separate drawable from the theme's constant state,
						// so keys do not share one drawable instance and its state.
						holder.textView.setBackground(theme.background.getConstantState().newDrawable());
					} else {
						holder.textView.setBackground(convertView.getResources().getDrawable(R.drawable.bke_bc_keyboard_bg_item_keyboard));
					}
				}
				holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						context.getResources().getDimension(R.dimen.bke_bc_keyboard_key_special_size));
				break;
			// Position 11 ignores its label: it shows the theme foreground, or the default delete
			// icon when there is none, and hides the text.
			case 11:
				if (theme.foreground != null) {
					holder.iconView.setImageDrawable(theme.foreground);
				} else {
					holder.iconView.setImageResource(R.mipmap.bke_ic_keyboard_delete);
				}
				holder.textView.setVisibility(View.GONE);
				holder.textView.setBackgroundColor(convertView.getResources().getColor(android.R.color.transparent));
				break;
			default:
				holder.iconView.setImageDrawable(null);
				holder.textView.setVisibility(View.VISIBLE);
				holder.textView.setText(values.get(position));
				holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						context.getResources().getDimension(R.dimen.bke_bc_keyboard_key_normal_size));
				if (theme.background != null) {
					holder.textView.setBackground(theme.background.getConstantState().newDrawable());
				} else {
					holder.textView.setBackground(convertView.getResources().getDrawable(R.drawable.bke_bc_selector_keyboard_btn_num));
				}
				break;
		}
		return convertView;
	}

	/**
	 * Caches the three child views of an inflated key so reuse skips findViewById; rootLayout is
	 * filled but not read in this adapter.
	 */
	public final class ViewHolder {
		public RelativeLayout rootLayout;
		// text.
		public TextView textView;
		// icon.
		public ImageView iconView;
	}

	/**
	 * Sets whether the key at position 9 gets a key background.
	 */
	public void setTenBlockUsable(boolean theTenBlockUsable) {
		// Only views bound by a later getView call for position 9 see the new value; a key already
		// drawn keeps its background until it is bound again.
		this.tenBlockUsable = theTenBlockUsable;
	}
}
