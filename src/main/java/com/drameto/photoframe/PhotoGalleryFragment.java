/*
 * Shows the images of one folder under external storage as a two-column grid, newest first, and
 * opens SaveActivity for the tapped image. onCreateView sets up the grid and builds the folder
 * from the path argument. After a read-permission check on API 23 and above, it calls loadImages.
 * A granted permission result with request code 1 calls loadImages again for the same folder.
 * loadImages either sets an ImageGridAdapter over the sorted files or shows the empty-state text.
 */
package com.drameto.photoframe;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.good.night.dual.photo.frame.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class PhotoGalleryFragment extends Fragment {
   private final int columnCount = 1;
   private ImageGridAdapter adapter;
   private RecyclerView recyclerView;
   private TextView emptyText;
   /**
    * Kept from onCreateView so that the permission result can load the same folder.
    */
   private File photoDir;

   private void loadImages(File folder) {
      ArrayList<File> files = new ArrayList();
      // listFiles gives null when the folder is missing or can't be read, and that case falls
      // through to the empty text.
      File[] entries = folder.listFiles();
      if (entries != null) {
         int count = entries.length;
         if (count > 0) {
            File[] array = entries;
            int length = entries.length;

            // Every entry is taken, subfolders included, with no filter on file type.
            for(int i = 0; i < length; ++i) {
               File file = array[i];
               files.add(file);
            }
         }
      }

      // newest files first
      Collections.sort(files, (file1, file2) -> {
         Long time1 = file1.lastModified();
         Long time2 = file2.lastModified();
         // A larger lastModified sorts first, so a file modified at 200 comes before one modified
         // at 100.
         return time2.compareTo(time1);
      });
      if (files.size() > 0) {
         this.adapter = new ImageGridAdapter(files);
         this.recyclerView.setAdapter(this.adapter);
      } else {
         // The recycler is left with no adapter in this case.
         this.emptyText.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.pager_layout, container, false);
      this.emptyText = (TextView)root.findViewById(R.id.txtnotavailable);
      this.recyclerView = (RecyclerView)root.findViewById(R.id.rvCreation);
      GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 2);
      this.recyclerView.setLayoutManager(layoutManager);
      int spacing = this.getResources().getDimensionPixelSize(R.dimen.one);
      this.recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));
      // The fragment needs arguments holding a path key, and that path is taken relative to the
      // external storage root.
      String path = this.getArguments().getString("path");
      this.photoDir = new File(Environment.getExternalStorageDirectory() + File.separator + path);
      if (Build.VERSION.SDK_INT >= 23) {
         int permissionCheck = ContextCompat.checkSelfPermission(this.getContext(), "android.permission.READ_EXTERNAL_STORAGE");
         // A nonzero result means the permission is not granted.
         if (permissionCheck != 0) {
            boolean shouldExplain = ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), "android.permission.READ_EXTERNAL_STORAGE");
            // The request is made only when no rationale is due, and the grid then waits for a
            // grant. When a rationale is due, nothing is requested and loading goes on anyway.
            if (!shouldExplain) {
               ActivityCompat.requestPermissions(this.getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
               return root;
            }
         }
      }

      this.loadImages(this.photoDir);
      return root;
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Loads only for request code 1 with the first result granted, so a denial leaves the grid
      // empty.
      if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == 0) {
         this.loadImages(this.photoDir);
      }

   }

   /**
    * Adapter over the sorted file list, with one image cell per file.
    */
   public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
      ArrayList<File> files;

      private ImageGridAdapter(ArrayList<File> files) {
         this.files = files;
      }

      @Override
      public int getItemCount() {
         return this.files.size();
      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false);
         return new ImageViewHolder(view);
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageHolder = (ImageViewHolder)holder;
            FragmentActivity activity = PhotoGalleryFragment.this.getActivity();
            // Glide loads the file into the cell, tied to the host activity's lifecycle.
            Glide.with(activity).load(this.files.get(position)).into(imageHolder.image);
         }

      }

      private class ImageViewHolder extends RecyclerView.ViewHolder {
         ImageView image;

         private ImageViewHolder(View itemView) {
            super(itemView);
            ProgressBar progressBar = (ProgressBar)itemView.findViewById(R.id.progressbar);
            // The item layout's progress bar is hidden for every cell.
            progressBar.setVisibility(View.GONE);
            this.image = (ImageView)itemView.findViewById(R.id.ivImage);
            this.image.setOnClickListener((view) -> {
               Intent intent = new Intent(PhotoGalleryFragment.this.getContext(), SaveActivity.class);
               // The tapped file's absolute path and a Gallery flag of Yes go to SaveActivity. The
               // position is read at click time, so it matches the current list.
               intent.putExtra("filepath123", ImageGridAdapter.this.files.get(this.getAdapterPosition()).getAbsolutePath());
               intent.putExtra("Gallery", "Yes");
               PhotoGalleryFragment.this.startActivity(intent);
            });
         }
      }
   }
}
