package org.trade.saturn.stark.privacy;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Replacement for the privacy SDK, which cannot be had here: the policy panel, a dialog listing
 * Privacy policy, User terms, Contact us and More, which tells its listener when it opens, which
 * item is chosen and when it closes.
 */
public class PolicyManager {
    private static volatile PolicyManager mInstance;
    private Context mContext;
    private PolicyListener mListener;

    private PolicyManager() {
    }

    /**
     * The panel shows in the window of the context given last.
     */
    public static PolicyManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (PolicyManager.class) {
                if (mInstance == null) {
                    mInstance = new PolicyManager();
                }
            }
        }
        mInstance.mContext = context;
        return mInstance;
    }

    public void setPolicyListener(PolicyListener listener) {
        mListener = listener;
    }

    public void showPolicy() {
        String[] items = {"Privacy policy", "User terms", "Contact us", "More"};
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setItems(items, (d, which) -> {
                    if (which == 0) {
                        mListener.onPrivacyClick();
                    } else if (which == 1) {
                        mListener.onTermsClick();
                    } else if (which == 2) {
                        mListener.onContactClick();
                    } else {
                        mListener.onMoreClick();
                    }
                })
                .setOnDismissListener(d -> mListener.onPolicyClose())
                .create();
        dialog.setOnShowListener(d -> mListener.onPolicyOpen());
        dialog.show();
    }

    public interface PolicyListener {
        void onPolicyOpen();

        void onPolicyClose();

        void onPrivacyClick();

        void onTermsClick();

        void onContactClick();

        void onMoreClick();
    }
}
