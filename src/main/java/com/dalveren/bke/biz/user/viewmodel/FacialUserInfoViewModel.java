/*
 * Backs a screen that collects a full name, an ID number and, optionally, an ID type before facial
 * verification starts. Every edit and every ID type choice is pushed to the page through
 * events.textEvent. ID type options live in the shared IdTypeValidator and are fetched from the
 * server by prepareIdTypes only when none are cached. The single idTypeIndex, set from the bottom
 * sheet, picks both the shown name and the code that is sent. submitInfo checks the fields and
 * then calls requestVerification, whose response sends the user to a failure, success or next-step
 * page; the code is sent only after prepareIdTypes has been called.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ReplacementTransformationMethod;

import androidx.databinding.ObservableField;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.FacialUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.VerifyResp;
import com.dalveren.bke.biz.user.helper.IdTypeConfig;
import com.dalveren.bke.biz.user.helper.IdTypeValidator;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.fragment.SelectionBottomSheetDialogFragment;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.UserInfoUtil;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

public class FacialUserInfoViewModel extends UserBaseViewModel<BaseModel> {
    private static final String TAG12 = "FacialUserInfoViewModel";
    private static final String ID_TYPES_FRAGMENT_TAG = "id_types_fragment";
    private static final int NIK_MAX_LENGTH = 16;
    public ObservableField<String> name = new ObservableField<>(""), nik = new ObservableField<>(""), idType = new ObservableField<>("");

    /**
     * Index into both getDisplayNames() and getCodes(), so those two arrays are treated as
     * parallel. It starts at 0 and changes only when a valid item is picked in the bottom sheet.
     */
    private int idTypeIndex = 0;
    /**
     * Set only by prepareIdTypes; while false, requestVerification sends a null ID type.
     */
    private boolean idTypeRequired = false;
    private FacialVerifyContract facialNavigator = ServiceRegistry.getInstance().get(FacialVerifyContract.class);
    public ViewEvents events = new ViewEvents();
    /**
     * Returning a non-null value replaces the typed or pasted text with its normalized form, and
     * returning null keeps the input as typed. Normalization happens while typing, so nik holds
     * the normalized text.
     */
    public InputFilter nikInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String input = source.toString();
            String normalized = IdTypeValidator.normalizeIdNumber(input);
            if (input != null && !input.equals(normalized)) {
                return normalized;
            }
            return null;
        }
    };

    public ObservableField<TextWatcher> nameWatcher = new ObservableField<>(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Fires on every edit so the page can react to the new text.
            events.textEvent.setValue(editable.toString());
        }
    });

    public ObservableField<TextWatcher> nikWatcher = new ObservableField<>(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            events.textEvent.setValue(editable.toString());
        }
    });

    /**
     * ReplacementTransformationMethod only changes how text is displayed, not the stored text. It
     * maps each character in getOriginal() to the character at the same index in getReplacement().
     * With needUpper true, 'b' (index 1) is shown as 'B'; with false, 'B' is shown as 'b'.
     */
    public static class CaseToggleTransformationMethod extends ReplacementTransformationMethod {
        private char[] lowerChars = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
        private char[] upperChars = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
        private boolean needUpper = false;

        @Override
        public char[] getOriginal() {
            if (needUpper) {
                return lowerChars;
            } else {
                return upperChars;
            }
        }

        @Override
        public char[] getReplacement() {
            if (needUpper) {
                return upperChars;
            } else {
                return lowerChars;
            }
        }

        public CaseToggleTransformationMethod(boolean needUpper) {
            this.needUpper = needUpper;
        }
    }

    /**
     * textEvent carries the latest field text or ID type name. errorEvent carries a Bundle whose
     * "msg" key holds the server message for the two error codes the page handles itself.
     */
    public class ViewEvents {
        public SingleLiveEvent<String> textEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> errorEvent = new SingleLiveEvent<>();
    }

    public int getIdTypeIndex() {
        return idTypeIndex;
    }

    /**
     * Opens the single-choice ID type sheet with the current idTypeIndex preselected.
     */
    public void selectIdType(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            AdapterCore.getLogHandler().error(TAG12, "--selectIdType-- fragmentManager is null");
            return;
        }
        // A sheet already shown under the same tag is closed first, so repeated taps do not stack
        // dialogs.
        DialogFragment old = (DialogFragment) fragmentManager.findFragmentByTag(ID_TYPES_FRAGMENT_TAG);
        if (old != null) {
            old.dismiss();
        }
        String[] idTypeNames = IdTypeValidator.getInstance().getDisplayNames();
        // An empty or missing list fails this check even at index 0, so the user gets a system
        // error toast instead of an empty sheet.
        if (idTypeNames != null && idTypeIndex >= 0 && idTypeIndex < idTypeNames.length) {
            SelectionBottomSheetDialogFragment fragment = SelectionBottomSheetDialogFragment.newInstance(getApplication().getString(R.string.bke_field_id_type), idTypeNames, idTypeIndex);
            fragment.setOnItemClickListener(index -> onIdTypeSelected(idTypeNames, fragment, index));
            fragment.show(fragmentManager, ID_TYPES_FRAGMENT_TAG);
        } else {
            String message = getApplication().getResources().getString(R.string.bke_toast_auth_system_errror);
            ToastUtils.showToastData(new ToastData(message, "failure"));
            AdapterCore.getLogHandler().error(TAG12, "idTypeNames not valid -- idTypeIndex: " + idTypeIndex + ", idTypeNames: " + Arrays.toString(idTypeNames));
        }
    }

    /**
     * The sheet is dismissed whether or not the index is accepted, so an out-of-range click just
     * closes it with no change.
     */
    private void onIdTypeSelected(String[] idTypeNames, SelectionBottomSheetDialogFragment fragment, int index) {
        AdapterCore.getLogHandler().debug(TAG12, "select idType position: " + index);
        if (index < 0 || index >= idTypeNames.length) {
            AdapterCore.getLogHandler().error(TAG12, "selected idType not in range");
        } else {
            idTypeIndex = index;
            String text = idTypeNames[index];
            idType.set(text);
            events.textEvent.setValue(text);
        }
        fragment.dismiss();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // When the bundle has no "scene" key, the default scene is used; a null bundle leaves
        // data's scene as the superclass set it.
        if (bundle != null) {
            data.setScene(bundle.getString("scene", "HELPCENTER_FACIALVERIFICATION"));
        }
    }

    /**
     * Only emptiness is checked here, name before nik, so an empty name shows its toast even if
     * nik is also empty.
     */
    public void submitInfo(Activity activity, String name, String nik) {
        if (TextUtils.isEmpty(name)) {
            AdapterCore.getLogHandler().info(TAG12, "termination start by empty name");
            ToastUtils.showToastData(new ToastData(getApplication().getString(R.string.bke_field_fullname_placeholder_desc), "failure"));
            return;
        }
        if (TextUtils.isEmpty(nik)) {
            AdapterCore.getLogHandler().info(TAG12, "termination start Illegal nik：" + nik);
            ToastUtils.showToastData(new ToastData(getApplication().getString(R.string.bke_toast_user_enter_legal_id), "failure"));
            return;
        }
        requestVerification(activity, name, nik);
    }

    /**
     * Loads the ID type options. Each callback calls postDismiss, pairing with the postMessage
     * call made before the request.
     */
    private void getStaticInfo() {
        postMessage();
        FacialUserBiz.fetchStaticInfo().subscribe(new BaseRespV2Observer<IdTypeConfig>() {
            @Override
            public void onError(String code, String msg) {
                AdapterCore.getLogHandler().error(TAG12, "--getStaticInfo-- code:" + code + ", msg:" + msg);
                postDismiss();
                ToastUtils.showToastData(new ToastData(msg, "failure"));
            }

            @Override
            public void onSpecialError(String code, String msg) {
                super.onSpecialError(code, msg);
                postDismiss();
            }

            @Override
            public void onSuccess(@NotNull IdTypeConfig staticInfoResp) {
                postDismiss();
                AdapterCore.getLogHandler().debug(TAG12, "idTypeOptions:" + GsonUtils.toJson(staticInfoResp.idTypeOptions));
                // Stores the options in the shared validator, so later getDisplayNames() and
                // getCodes() calls, including prepareIdTypes, use them without a new request.
                IdTypeValidator.getInstance().setIdTypeOptions(staticInfoResp.idTypeOptions);
                String[] idTypeNames = IdTypeValidator.getInstance().getDisplayNames();
                if (idTypeNames != null && idTypeNames.length != 0) {
                    // Shows the first option, which matches the default idTypeIndex of 0.
                    idType.set(idTypeNames[0]);
                }
            }

        });
    }

    /**
     * Marks the ID type as required and fills the field from cached options, fetching them only
     * when the cache is empty.
     */
    public void prepareIdTypes() {
        idTypeRequired = true;
        String[] idTypeNames = IdTypeValidator.getInstance().getDisplayNames();
        if (idTypeNames != null && idTypeNames.length != 0) {
            idType.set(idTypeNames[0]);
        } else {
            getStaticInfo();
        }
    }

    public void trackViewDetails() {
        // The three tracking calls share the page key "fv_id_details" and differ only in element
        // and action.
        AdapterCore.getTrackingHandler().track("fv_id_details", "", "", "view", UserInfoUtil.userParams());
    }

    public void trackBackClick() {
        AdapterCore.getTrackingHandler().track("fv_id_details", "", "back_btn", "click", UserInfoUtil.userParams());
    }

    public void trackStartClick() {
        AdapterCore.getTrackingHandler().track("fv_id_details", "", "start_btn", "click", UserInfoUtil.userParams());
    }

    /**
     * The navigator decides whether the current fields allow a start; this class only passes
     * itself in.
     */
    public boolean canStartVerification() {
        return facialNavigator.validateFacialInfo(this);
    }

    public void requestVerification(Activity activity, String name, String nik) {
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        // The user counts as logged in only when the user manager exists and its token is
        // non-empty.
        boolean hasLoggedIn = null != userManager && !TextUtils.isEmpty(userManager.getToken());
        String idNumberType = null;
        if (idTypeRequired) {
            String[] validCodes = IdTypeValidator.getInstance().getCodes();
            // Here the code list is checked, not the names list, so a code list shorter than the
            // names list stops the submit with a system error toast.
            if (validCodes == null || idTypeIndex < 0 || idTypeIndex >= validCodes.length) {
                String message = getApplication().getResources().getString(R.string.bke_toast_auth_system_errror);
                ToastUtils.showToastData(new ToastData(message, "failure"));
                SLog.error(TAG12, "idTypeValues not valid -- idTypeIndex: " + idTypeIndex + ", idTypeValues: " + Arrays.toString(validCodes));
                return;
            }
            idNumberType = validCodes[idTypeIndex];
        }
        postMessage();
        // data carries the scene set in initData.
        FacialUserBiz.postFacialVerification(name, nik, idNumberType, hasLoggedIn, data).subscribe(new BaseRespV2Observer<VerifyResp>() {
            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                AdapterCore.getLogHandler().debug(TAG12, "onError:" + code + "    " + msg);
                postDismiss();
                // these two codes go to the page as an event instead of a toast
                if ("4020090".equals(code) || "4020091".equals(code)) {
                    Bundle param = new Bundle();
                    param.putString("msg", msg);
                    events.errorEvent.postValue(param);
                } else {
                    ToastUtils.showToastData(new ToastData(msg, "failure"));
                }
            }

            @Override
            public void onSpecialError(String code, String msg) {
                // Only the dialog is closed here; the base observer handles the special error
                // itself.
                super.onSpecialError(code, msg);
                postDismiss();
            }

            @Override
            public void onSuccess(VerifyResp baseInfoResp) {
                super.onSuccess(baseInfoResp);
                AdapterCore.getLogHandler().debug(TAG12, "onSuccess:" + baseInfoResp.toString());
                postDismiss();
                // A non-empty step means the flow goes on. The Bundle passes the submitted nik
                // with the scene, step and tranId from the response.
                if (!TextUtils.isEmpty(baseInfoResp.step)) {
                    Bundle param = new Bundle();
                    param.putString("niknumber", nik);
                    param.putString("scene", baseInfoResp.scene);
                    param.putString("step", baseInfoResp.step);
                    param.putString("tranId", baseInfoResp.tranId);
                    // Step "BFV" goes to the navigator's failure route, and any other step goes to
                    // commonInterface.nextStep.
                    if ("BFV".equals(baseInfoResp.step)) {
                        facialNavigator.onFacialFailed(activity, param);
                    } else {
                        commonInterface.nextStep(activity, baseInfoResp.step, param);
                    }
                } else {
                    // An empty step is treated as a finished verification, with no extra
                    // parameters.
                    facialNavigator.onFacialSuccess(activity, null);
                }
                // Runs after every branch of a successful response, but not after errors, so the
                // screen stays open for another try after a failure.
                postFinish();
            }
        });
    }

}
