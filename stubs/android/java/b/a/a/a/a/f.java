/*
 * Stand-in for the dialog library the app uses (not served by any registry): a dialog fragment
 * with a title, a message and two buttons, built through f.a(context, fragmentManager). Its buttons
 * call the activity back through d_2 with the dialog's request code.
 */
package b.a.a.a.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class f extends DialogFragment {

    public static a_2 a(Context context, FragmentManager fragmentManager) {
        return new a_2(context, fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final int requestCode = args.getInt("requestCode");
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getCharSequence("title"))
                .setMessage(args.getCharSequence("message"))
                .setPositiveButton(args.getCharSequence("positive"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((d_2) getActivity()).a(requestCode);
                    }
                })
                .setNegativeButton(args.getCharSequence("negative"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((d_2) getActivity()).b(requestCode);
                    }
                })
                .create();
    }

    /**
     * Builder: a(int) request code, b(int) or a(String) title, c(int) or a(CharSequence) message,
     * d(int) positive and e(int) negative button text, c() shows the dialog.
     */
    public static class a_2 {
        private final Context context;
        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();

        a_2(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public a_2 a(int requestCode) {
            args.putInt("requestCode", requestCode);
            return this;
        }

        public a_2 a(String title) {
            args.putCharSequence("title", title);
            return this;
        }

        public a_2 b(int titleId) {
            return a(context.getString(titleId));
        }

        public a_2 a(CharSequence message) {
            args.putCharSequence("message", message);
            return this;
        }

        public a_2 c(int messageId) {
            return a(context.getText(messageId));
        }

        public a_2 d(int textId) {
            args.putCharSequence("positive", context.getText(textId));
            return this;
        }

        public a_2 e(int textId) {
            args.putCharSequence("negative", context.getText(textId));
            return this;
        }

        public f c() {
            f dialog = new f();
            dialog.setArguments(args);
            dialog.show(fragmentManager, "dialog");
            return dialog;
        }
    }
}
