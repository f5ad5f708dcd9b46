/*
 * Declares the typed binding for the PDF activity layout. It exposes the PDF view and the bindable
 * view model, and offers static factories that all route through ViewDataBinding with the default
 * component. The concrete class is ActivityPdfBindingImpl, which the module's DataBinderMapperImpl
 * builds once the root view's tag has been checked.
 */
package com.dalveren.bke.biz.user.user_extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.biz.user.viewmodel.PdfViewModel;
import com.dalveren.bke.lib.commonui.widget.PDFView;

public abstract class ActivityPdfBinding extends ViewDataBinding {
  @NonNull
  public final PDFView wvPdf;

  /**
   * Stored by the subclass's setViewModel and read back by getViewModel; it may be null.
   */
  @Bindable
  public PdfViewModel mViewModel;

  public ActivityPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PDFView wvPdf) {
    // _localFieldCount sets how many observable fields the binding tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.wvPdf = wvPdf;
  }

  public abstract void setViewModel(@Nullable PdfViewModel viewModel);

  @Nullable
  public PdfViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates bke_activity_pdf and obtains the binding through the registered
    // mapper, so the layout's root must carry the expected tag.
    return ViewDataBinding.<ActivityPdfBinding>inflateInternal(inflater, R.layout.bke_activity_pdf, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfBinding>inflateInternal(inflater, R.layout.bke_activity_pdf, null, false, component);
  }

  public static ActivityPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind goes through the mapper for bke_activity_pdf, which either returns an
    // ActivityPdfBindingImpl or throws, so this cast holds.
    return (ActivityPdfBinding)bind(component, view, R.layout.bke_activity_pdf);
  }
}
