/*
 * Runs a search for the shared Variable.Search_Value each time the fragment's view is created and
 * lists the matching titles. Titles go into mList for a SimpleAdapter, while the row ids go into
 * IDs in the same order. Because of this, a list position indexes both. Tapping an item starts
 * ShowTabir with that row's id in the "id" extra.
 */
package com.obreno.dreaminterpretation;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Search_fragment extends Fragment {
    SimpleAdapter adapter;
    ListView listView;
    SQLiteDB db;
    Cursor tabir;
    int TYPE;
    /**
     * Parallel to mList: IDs[k] is the database id of the k-th listed title.
     */
    int[] IDs;
    Intent intent;
    private List<HashMap<String, String>> mList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.home_fragment, container, false);
        db = new SQLiteDB(getActivity());
        intent = new Intent(getActivity(),ShowTabir.class);
        listView = (ListView) v.findViewById(R.id.LV_alphabet);

        tabir = db.Search(Variable.Search_Value);
        // The array is sized from the row count before iterating, so every row has a slot at index
        // i.
        IDs = new int[tabir.getCount()];

        String[] from = {"title"};
        int[] to = {R.id.TV_title_alphabet};

        mList = new ArrayList<>();
        int i = 0;
        while (tabir.moveToNext()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("title", tabir.getString(tabir.getColumnIndex("title")));
            mList.add(hashMap);
            IDs[i] = tabir.getInt(tabir.getColumnIndex("id"));
            i++;
        }
        // Safe to close here because titles and ids are already copied out; the adapter reads only
        // mList.
        tabir.close();
        db.close();
        adapter = new SimpleAdapter(getActivity(), mList, R.layout.alphabet_list, from, to);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(showTabir);

        return v;
    }

    AdapterView.OnItemClickListener showTabir = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            intent = new Intent(getActivity(),ShowTabir.class);
            // Position maps straight to IDs, e.g. tapping the third title sends IDs[2].
            intent.putExtra("id",IDs[position]);
            startActivity(intent);
        }
    };
}
