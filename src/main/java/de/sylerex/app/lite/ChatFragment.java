package de.sylerex.app.lite;

import android.app.ListFragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.AbsListView;
import android.widget.SimpleCursorAdapter;

/**
 * Message list for ChatActivity.currentConversation, fed by a CursorLoader on DataProvider.
 */
public class ChatFragment extends ListFragment implements
		LoaderManager.LoaderCallbacks {

	// This is the Adapter being used to display the list's data
	private SimpleCursorAdapter adapter;
	int iconSize;

	public void updateCursor(Loader loader, Cursor cursor) {
		adapter.swapCursor(cursor);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Prepare the loader. Either re-connect with an existing one,
		// or start a new one.
		Bundle args = new Bundle();
		getLoaderManager().initLoader(0, args, this);
		// Called before the first load finishes, so the count may still be 0 here; the transcript
		// mode below keeps later messages scrolled into view.
		setSelection(getListView().getCount() - 1);
		getListView().setStackFromBottom(true);
		getListView().setDivider(null);
		getListView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// 50 dp in pixels, rounded; a density of 2.0 gives 100.
		iconSize = (int) (50 * dm.density + 0.5f);
		// Starts with no cursor; onLoadFinished swaps one in. Columns msg and timestamp map to the
		// chattext and chattime views.
		adapter = new SimpleCursorAdapter(getActivity(),
				R.layout.chatitem, null, new String[] { "msg", "timestamp" },
				new int[] { R.id.chattext, R.id.chattime },
				0);
		adapter.setViewBinder(new ChatMessageViewBinder(this));
		setListAdapter(adapter);
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// Matches messages in either direction with the conversation partner, both placeholders
		// bound to the same name.
		String select = "receiver = ? OR sender = ?";
		String[] selectArgs = new String[] { ChatActivity.currentConversation.opponentName,
				ChatActivity.currentConversation.opponentName };
		return new CursorLoader(getActivity(), // Parent activity context
				DataProvider.contentUri, new String[]{"_id", "msg", "sender", "receiver", "timestamp"}, select, selectArgs, null);
	}

	@Override
	public void onLoadFinished(Loader loader, Object cursor) {
		// Swap the new cursor in. (The framework will take care of closing the
		// old cursor once we return.)
		updateCursor(loader, (Cursor) cursor);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		// This is called when the last Cursor provided to onLoadFinished()
		// above is about to be closed. We need to make sure we are no
		// longer using it.
		adapter.swapCursor(null);
	}
}
