/*
 * Enqueues the package download with the system DownloadManager when shown, then polls that
 * download's row every half second on the dialog's handler to draw the percentage. Completion
 * closes the dialog and starts the package installer on the downloaded file. Failure leaves the
 * dialog open with a failure text.
 */
package com.calvatro.downloadview;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.test.R;

/**
 * Downloads the new version's package from url, shows how far it got, and opens the installer when done.
 */
public class PlanDialog extends Dialog {
    private final DownloadManager downloadManager;
    /**
     * Bound to the looper of the thread that builds the dialog, so polling runs there and may
     * update the views.
     */
    private final Handler handler = new Handler();
    private final ProgressBar progressBar;
    private final TextView tvProgress;
    private final String url;
    private long downloadId;

    public PlanDialog(Context context, String url) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside taps do not close the dialog while the download runs.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.plan_dialog_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress_download);
        tvProgress = (TextView) findViewById(R.id.tv_download_progress);
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.url = url;
    }

    @Override
    public void show() {
        super.show();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).getLastPathSegment());
        // Each call of show enqueues a new download and starts another poll chain for the newest
        // id.
        downloadId = downloadManager.enqueue(request);
        handler.post(poll);
    }

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
                if (cursor == null || !cursor.moveToFirst()) {
                    return;
                }
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // COLUMN_TOTAL_SIZE_BYTES stays -1 until the size is known, hence the 0 fallback.
                // Done 2,500,000 of total 10,000,000 gives 250,000,000 / 10,000,000 = 25, computed
                // in long.
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                progressBar.setProgress(percent);
                tvProgress.setText(percent + "%");
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    dismiss();
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(downloadManager.getUriForDownloadedFile(downloadId), "application/vnd.android.package-archive");
                    // NEW_TASK lets a non-activity context start the installer; the read grant
                    // lets the installer open the downloaded file's content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getContext().startActivity(install);
                } else if (status == DownloadManager.STATUS_FAILED) {
                    tvProgress.setText(R.string.download_failed);
                } else {
                    // Pending, running or paused: look again in 500 ms. The other branches and a
                    // missing row end the polling.
                    handler.postDelayed(this, 500);
                }
            }
        }
    };
}
