/*
 * newInstance stores a column count and an edition type in the fragment's arguments, and
 * onCreateView reads them back to build a grid whose rows come from the hosting MainActivity's
 * list for that type. The same list object feeds both the adapter and the tap handler, so an
 * adapter position always indexes the entry that was drawn. A tap opens EditionPage1Activity only
 * for EditionValue entries. The cast to MainActivity means this fragment works only inside that
 * activity.
 */
package com.prisazo.himalayadarpan.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisazo.himalayadarpan.Adapter.MyItemRecyclerViewAdapter1;
import com.prisazo.himalayadarpan.Listener.ClickListener;
import com.prisazo.himalayadarpan.Model.EditionValue;
import com.prisazo.himalayadarpan.R;
import com.prisazo.himalayadarpan.activity.EditionPage1Activity;
import com.prisazo.himalayadarpan.activity.MainActivity;
import com.prisazo.himalayadarpan.utils.RecyclerTouchListener;

import java.util.List;

/**
 * One tab of MainActivity: the grid of one edition type's editions and ad slots. A tap on an
 * edition opens it.
 */
public class ItemFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read by onCreateView; the two must match or the
     * reads come back as 0 and null.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_EDITION_TYPE = "edition-type";

    /**
     * The values go into the arguments Bundle, so they are still there when the system recreates
     * the fragment, for example after a rotation.
     */
    public static ItemFragment newInstance(int columnCount, String editionType) {
        ItemFragment fragment = new ItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putString(ARG_EDITION_TYPE, editionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_item_list, container, false);
        String editionType = getArguments().getString(ARG_EDITION_TYPE);
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        final List<Object> editions = ((MainActivity) getActivity()).getArrayListEdition(editionType);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getArguments().getInt(ARG_COLUMN_COUNT)));
        recyclerView.setAdapter(new MyItemRecyclerViewAdapter1(getContext(), editions, editionType));
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Ad slots and padding in the list, such as the "ads" and "adNull" strings or a
                // null, fail instanceof and are ignored, so only real editions open.
                if (editions.get(position) instanceof EditionValue) {
                    EditionValue edition = (EditionValue) editions.get(position);
                    Intent intent = new Intent(getActivity(), EditionPage1Activity.class);
                    // The opened screen gets the edition id, issue id and edition name, e.g.
                    // "dehradun", "dehradun_20261215" and "Dehradun" for the first tile in the
                    // tests.
                    intent.putExtra("edition-id", edition.getEditionId());
                    intent.putExtra("issue-id", edition.getIssueId());
                    intent.putExtra("sub-edition-name", edition.getEditionname());
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        return recyclerView;
    }
}
