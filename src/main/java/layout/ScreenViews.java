/*
 * Holds the views of one screen so callers reach them through fields instead of looking them up
 * again. The two constructors take two different sets of view types for the same named slots.
 * Because of that, most fields are typed Object and hold whatever view the chosen constructor
 * received. Callers must cast each field to the type that constructor stores, and both
 * constructors assign all sixteen fields.
 */
package layout;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ScreenViews
{
	public final ConstraintLayout root;
	/**
	 * An ImageView from the first constructor, an AppCompatImageView from the second.
	 */
	public final Object thumbnail;
	/**
	 * An ImageView from the first constructor, any View from the second.
	 */
	public final Object header;
	public final Object scrollView;
	public final Object titleText;
	/**
	 * An ImageView from the first constructor, a CheckBox from the second; enableCheckBox and
	 * muteCheckBox follow the same split.
	 */
	public final Object selectCheckBox;
	public final Object enableCheckBox;
	public final Object muteCheckBox;
	public final Object nameInput;
	/**
	 * durationText and sizeText are TextView in both constructors, so apart from root they are the
	 * only fields with a concrete type.
	 */
	public final TextView durationText;
	public final TextView sizeText;
	public final Object descriptionInput;
	public final Object nameLayout;
	public final Object descriptionLayout;
	public final Object appBar;
	/**
	 * A CrystalRangeSeekbar from the first constructor, a MaterialToolbar from the second, so
	 * check the type before casting.
	 */
	public final Object toolbar;

	public ScreenViews(ConstraintLayout root, ImageView thumbnail, ImageView header, ImageView scrollView, LinearLayout container, ImageView titleText, ImageView selectCheckBox, ImageView enableCheckBox, ImageView muteCheckBox, ImageView nameInput, TextView durationText, TextView sizeText, TextView descriptionInput, TextView nameLayout, TextView descriptionLayout, TextView appBar, CrystalRangeSeekbar toolbar) {
		this.root = root;
		this.thumbnail = thumbnail;
		this.header = header;
		this.scrollView = scrollView;
		this.titleText = titleText;
		this.selectCheckBox = selectCheckBox;
		this.enableCheckBox = enableCheckBox;
		this.muteCheckBox = muteCheckBox;
		this.nameInput = nameInput;
		this.durationText = durationText;
		this.sizeText = sizeText;
		this.descriptionInput = descriptionInput;
		this.nameLayout = nameLayout;
		this.descriptionLayout = descriptionLayout;
		this.appBar = appBar;
		this.toolbar = toolbar;
	}

	public ScreenViews(ConstraintLayout root, AppCompatImageView thumbnail, View header, NestedScrollView scrollView, AppCompatTextView textView, CheckBox selectCheckBox, TextInputEditText nameInput, TextInputLayout nameLayout, TextView durationText, CheckBox enableCheckBox, AppBarLayout appBar, MaterialToolbar toolbar, TextView sizeText, CheckBox muteCheckBox, TextInputEditText descriptionInput, TextInputLayout descriptionLayout, AppCompatTextView titleText) {
		this.root = root;
		this.thumbnail = thumbnail;
		this.header = header;
		this.scrollView = scrollView;
		this.selectCheckBox = selectCheckBox;
		this.nameInput = nameInput;
		this.nameLayout = nameLayout;
		this.durationText = durationText;
		this.enableCheckBox = enableCheckBox;
		this.appBar = appBar;
		this.toolbar = toolbar;
		this.sizeText = sizeText;
		this.muteCheckBox = muteCheckBox;
		this.descriptionInput = descriptionInput;
		this.descriptionLayout = descriptionLayout;
		this.titleText = titleText;
	}
}
