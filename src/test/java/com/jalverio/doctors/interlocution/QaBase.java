/*
 * Base for Q&A tests. Before each test, a hook makes Robolectric's media player take clip lengths
 * from the clips' own bytes. qa() logs in and opens Q&A, waiting for both question lists and the
 * label tabs. The other helpers then count, read and tap list rows and label tabs on that and
 * later screens.
 */
package com.jalverio.doctors.interlocution;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.interlocution.interlouctionactivity;
import com.jalverio.doctors.mine.MineBase;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/** Q&A tests start from the workbench's Q&A entry; the media player measures a clip by its WAV header. */
public abstract class QaBase extends MineBase {

    @Before
    public void player() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            // The data source's private field holds the URL or path the app handed to the player.
            String src = ReflectionHelpers.getField(ds, "dataSource");
            try {
                byte[] b = src.startsWith("http") ? fetch(src) : Files.readAllBytes(new File(src.replaceFirst("^file://", "")).toPath());
                boolean wav = b.length >= 44 && new String(b, 0, 4, "ISO-8859-1").equals("RIFF");
                // A RIFF file of at least 44 bytes is timed by the bytes after that 44-byte
                // header: 64044 bytes give 64000 × 1000 / 32000 = 2000 ms, and any other file
                // counts as 1000 ms. Multiplying in long keeps large clips from overflowing int.
                return new ShadowMediaPlayer.MediaInfo(wav ? (int) ((b.length - 44) * 1000L / 32000) : 1000, 0);
            } catch (Exception e) {
                // A source that cannot be read yields no media info.
                return null;
            }
        });
    }

    /** Logs in and opens Q&A from the workbench, once the lists have arrived. */
    public static interlouctionactivity qa() {
        MainActivity main = logIn();
        // A permission request still pending on the main screen is denied before going on.
        if (shadowOf(main).getLastRequestedPermission() != null) answer(main, false);
        click(main, R.id.m_question_ll);
        interlouctionactivity q = follow(main, interlouctionactivity.class);
        // Ready once both question lists have rows and the label bar has more than two tabs.
        waitFor("the questions", () -> count(q, R.id.wd_interlocution_list1) > 0 && count(q, R.id.wait_list) > 0 && labels(q).getAdapter().getItemCount() > 2);
        return q;
    }

    static int count(Activity a, int list) {
        AdapterView<?> l = a.findViewById(list);
        // A list with no adapter yet counts as zero rows, so waits can poll before the data
        // arrive.
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount();
    }

    static RecyclerView labels(Activity a) {
        return a.findViewById(R.id.recy_interloution_list);
    }

    /** Taps the label tab at this position. */
    @SuppressWarnings("unchecked")
    static void label(Activity a, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) labels(a).getAdapter();
        // Creates and binds a holder for the position instead of looking for a laid-out child, so
        // a label can be tapped even if the bar has not been laid out.
        RecyclerView.ViewHolder h = ad.createViewHolder(labels(a), ad.getItemViewType(position));
        ad.bindViewHolder(h, position);
        h.itemView.findViewById(R.id.btn_interlocution_all).performClick();
        waitFor("", () -> true);
    }

    static String topic(Activity a, int list, int i) {
        return row(a, list, i, R.id.tv_topic);
    }

    static void tapRow(Activity a, int list, int i) {
        ListView l = a.findViewById(list);
        // The row's position doubles as its id in the click.
        l.performItemClick(rowView(a, list, i), i, i);
        waitFor("", () -> true);
    }
}
