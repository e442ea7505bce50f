package com.dorrefen.instaprofile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrefen.instaprofile.R;
import com.utils.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.ui.lists.FileAdapter;

import listeners.OpenFileListener;

import storage.Functions;

/**
 * Shows the files in the app's download folder as a grid, in the reverse of the order the folder
 * listing returned them.
 */
public class DownloadFragment extends Fragment {

    public View rootView;
    public FileAdapter adapter;
    public RecyclerView recyclerView;
    public ArrayList<File> downloadedFiles = new ArrayList<>();


    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_downloads,container,false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(MyApplication.mainActivity, 2));
        adapter = new FileAdapter(MyApplication.mainActivity,downloadedFiles);
        recyclerView.setAdapter(adapter);
        adapter.listener = new OpenFileListener(this);

        File dir = new File(Functions.createDir(getContext()));
        // Only the files directly inside the folder are listed, subfolders are skipped
        ArrayList<File> fileList = new ArrayList<>();
        try {
            // listFiles returns null when the folder is missing or unreadable. The loop then
            // throws, the exception is caught, and the grid stays empty.
            File[] files = dir.listFiles();
            for (File file: files){
                if (!file.isDirectory()){
                    fileList.add(file);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // downloadedFiles is the list the adapter was given, so rows are added to it in place
        // rather than by replacing it; a view made again on the same fragment lists anew.
        downloadedFiles.clear();
        downloadedFiles.addAll( fileList );
        // listFiles guarantees no order, so this reverses the listing order and does not sort by
        // date.
        Collections.reverse(downloadedFiles);
        adapter.notifyDataSetChanged();

        return rootView;
    }

}
