/*
 * Shows a grid of thumbnails for images bundled as assets and lets the user open one, share it, or
 * set it as wallpaper from a long-press menu. onCreate sizes the thumbnails from the display and
 * builds PhotoAdapter, whose view holders send taps to onPhotoClick and build a context menu where
 * the item id is the adapter position and the group id picks the action. onContextItemSelected
 * runs wallpaper requests through the storage permission check and keeps the position in
 * pendingPosition so onRequestPermissionsResult can resume them. setAsWallpaper either streams the
 * asset straight into WallpaperManager, or exports it with exportImage and hands its media store
 * URI to a chooser. The wallpaperPending flag lets WallpaperReceiver, registered in onCreate and
 * unregistered in onDestroy, toast only for changes this activity started directly.
 */
package com.mivorio.dev706873.app804625;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery153607 extends MivorioActivity implements OnPhotoClickListener {
	/**
	 * Read once when the class loads and shared by every instance; setAsWallpaper returns at once
	 * when it is false, and PhotoViewHolder checks it together with shareEnabled to decide whether
	 * to attach a context menu at all.
	 */
	private static boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
	/**
	 * Nothing in this class sets it to false; it gates both the share menu entry and the share
	 * case of onContextItemSelected.
	 */
	private static boolean shareEnabled = true;
    private static ContentAdGate contentAdGate = new ContentAdGate();
    PhotoAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	
	/**
	 * -1 means the id has not been fetched yet, so onCreate asks AppIdProvider only while it still
	 * holds -1.
	 */
	int appId = -1;
	/**
	 * Set just before the rationale dialog is shown, because the dialog's positive button reads it
	 * later to request the permission.
	 */
	int permissionRequestCode;
	private int lastPosition = -1;
	/**
	 * Keeps the chosen photo across the asynchronous permission request so
	 * onRequestPermissionsResult can set the right one.
	 */
	private int pendingPosition;
	/**
	 * Set true just before a direct setStream call and cleared on IOException or when
	 * WallpaperReceiver reports the change; the chooser path never sets it, so no success toast
	 * appears there.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * onCreate computes thumbnailSize and spanCount from the display; layoutStyle 1 selects the
     * grid, any other value a single-column list.
     */
    private int thumbnailSize = 0;
    private int spanCount  = 0;
    private int layoutStyle = 1;

    /**
     * Copies the asset for this position into a subfolder of public Pictures and returns its file
     * URI. It returns null when there is no path or the copy fails.
     */
    private Uri exportImage(int position, boolean wallpaper) {
		String path = getPhotoPath(position);
		if (path == "") return null;

		Uri sourceUri = Uri.parse(path);
		if (sourceUri == null) return null;
		
		String suffix, baseName;
		String photoFileName = sourceUri.getLastPathSegment();
		// The suffix keeps the dot, so a last segment of "city.png" gives ".png".
		suffix = photoFileName.substring(photoFileName.lastIndexOf("."));
		
		// In wallpaper mode the base name is always "wallpaper", so repeated exports become
		// wallpaper.png, wallpaper1.png, wallpaper2.png and so on through uniqueFilePath.
		if (wallpaper) {
			if (photoFileName != null && !"".equals(photoFileName)) {
				suffix = photoFileName.substring(photoFileName.lastIndexOf("."));
				baseName = "wallpaper";
			}
			else {
				suffix = ".jpg";
				baseName = "wallpaper";
			}
		}
		else { // export to gallery
			if (photoFileName != null && !"".equals(photoFileName)) {
				baseName = photoFileName;
			}
			else {
				suffix = ".jpg";
				baseName = "image";
			}
		}
		
		File targetFile = null;
		File targetDir;
		// FROYO and later ask for the public Pictures directory; older versions build the same
		// Pictures path under the external storage root, and both end in the same subfolder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			targetDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Spiderman Wallpaper");
		}
		else {
			targetDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Spiderman Wallpaper");
		}

		// Creates any missing folders so the FileOutputStream opened in copyStream has a parent
		// directory to write into.
		if (!targetDir.exists())
			targetDir.mkdirs();

		String targetDirPath = targetDir.getAbsolutePath();
		if (targetDirPath != null) targetDirPath = uniqueFilePath(targetDirPath, baseName, suffix);
		Uri exportUri = targetDirPath != null ? Uri.parse(targetDirPath) : null;
		if (exportUri != null) targetFile = new File(exportUri.getPath());

		if (targetFile != null)	{
			try {
				AssetFileDescriptor source = getResources().getAssets().openFd(path);
				copyStream(source, targetFile);
				
				// Tell the media scanner about the new file so that it is
				// immediately available to the user.
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, exportUri);
				sendBroadcast(mediaScanIntent);

				return exportUri;
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null; 
	}
	
	private static String uniqueFilePath(String baseDir, String baseFileName, String extension) {
		File file = new File(baseDir, baseFileName + extension);
		int i = 0;
		while (file.exists())
			file = new File(baseDir, baseFileName + (++i) + extension);

		return "file://" + baseDir + File.separator + file.getName();
	}
	
	/**
	 * Copies in 8192-byte chunks until read returns -1, closes both streams in finally, and prints
	 * then rethrows any IOException so exportImage falls through to returning null.
	 */
	private static void copyStream(AssetFileDescriptor source, File target) throws IOException {
		InputStream input = null;
		OutputStream output = null;
		try	{
			byte[] buffer = new byte[8192];
			input = new BufferedInputStream(source.createInputStream());
			output = new BufferedOutputStream(new FileOutputStream(target));
			
			int bytesRead = 0;
			while ((bytesRead = input.read(buffer)) != -1) {
				output.write(buffer, 0, bytesRead);
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		finally	{
			try	{
				if (input != null) input.close();
				if (output != null) output.close();
			}
			catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Maps a position to an asset path through the photo_files array; an empty entry yields "",
	 * and a position outside the array throws ArrayIndexOutOfBoundsException.
	 */
	private String getPhotoPath(int position) {
		String[] photoFiles = getResources().getStringArray(R.array.Gallery153607_photo_files);
		String path = "";
		if (!"".equals(photoFiles[position])) {
			path = "Gallery153607/gallery_804625_706873_153607/" + photoFiles[position];
		}
		return path;
	}
	
	private void setAsWallpaper(int position) {
		if (!wallpaperEnabled) return;
		
		// Before GINGERBREAD, and when wallpaper setting is not disallowed, the asset is streamed
		// directly into WallpaperManager; success is reported only through the
		// ACTION_WALLPAPER_CHANGED broadcast that WallpaperReceiver hears.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !FallbackHelper.isSetWallpaperDisallowed()) {
			String path = getPhotoPath(position);
			if (path == "") return;
			try {
				// The flag is raised before setStream so the receiver's toast belongs to this
				// change, and lowered on failure so a later unrelated change does not toast.
				wallpaperPending = true;
				InputStream stream = getResources().getAssets().open(path);
				WallpaperManager.getInstance(this).setStream(stream);
				stream.close();
			}
			catch (IOException e) {
				wallpaperPending = false;
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
	    }
	    else {
			// Export the image to public storage and let the user pick
			// an app to set it with.
			
			String path = getPhotoPath(position);
			Uri targetUri = null;
			if (path == "") return;

			// wallpaperEnabled is already known to be true here because of the early return, so
			// the export always uses the wallpaper base name.
			Uri uri = exportImage(position, wallpaperEnabled);
			if (uri == null) {
				FallbackHelper.showWallpaperFailed(this);
				return;
			}
            File targetFile = new File(uri.getPath());
            
            String absolutePath = targetFile.getAbsolutePath();
            // Looks for a media store row whose _data column equals the exported path; if one
            // exists its id forms the content URI, otherwise a new row is inserted with that path,
            // which covers the case where the scan requested in exportImage has not added the row
            // yet.
            final Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.ImageColumns._ID }, "_data=? ", new String[] { absolutePath }, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                targetUri = Uri.withAppendedPath( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId) );
            }
            else if (targetFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DATA, absolutePath);
                targetUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            if (cursor != null) cursor.close();

			// Pass the image's content URI on to a chooser for setting it as wallpaper
	       final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            // When neither lookup nor insert gives a URI, the method ends without starting
            // anything or showing a message.
            if(targetUri!=null) {
				intent.setDataAndType(targetUri, "image/*");
				intent.putExtra("mimeType", "image/*");
				// The receiving app gets temporary read and write access to the content URI, which
				// it could not open with its own permissions.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				final Intent chooseIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
				chooseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				try	{
					startActivity(chooseIntent);

				}
				catch (ActivityNotFoundException e)	{

                    // When the chooser cannot be started, the code falls back to setting the
                    // wallpaper directly with the same asset path, unless wallpaper setting is
                    // disallowed, in which case the failure message is shown instead.
                    if (FallbackHelper.isSetWallpaperDisallowed()) {
						FallbackHelper.showWallpaperFailed(this);
                    }
					else {
						try {
                            // Fall back to automatically setting the wallpaper.
							try {
						wallpaperPending = true;
						InputStream stream = getResources().getAssets().open(path);
						WallpaperManager.getInstance(this).setStream(stream);
						stream.close();
					}
					catch (IOException e2) {
						wallpaperPending = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
                        } catch (NullPointerException es) {}
                    }
				}
			}
	    }
	}

    @Override
    public final void onPhotoClick(int position) {
        try {
            // The detail screen is found by class name at run time; if the class cannot be loaded
            // the tap does nothing. CLEAR_TOP and the "index_position" extra carry the tapped
            // position to it.
            Class<?> c = Class.forName("com.mivorio.dev706873.app804625.Gallery153607_Content");
            Intent intent = new Intent(this, c);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            Navigator.startActivity(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Thumbnails come from the photo_index_files array, while the activity's actions resolve the
     * same adapter position in photo_files, so both arrays are indexed by that position.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private ImageCache imageCache = null;
        String[] photoNames;
        Resources resources;
        int photoIndexFilesResId = R.array.Gallery153607_photo_index_files;
        private int thumbnailSize;
        private final LayoutInflater inflater;
        private OnPhotoClickListener clickListener;

        public PhotoAdapter(Context context, int size, OnPhotoClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            photoNames = resources.getStringArray(photoIndexFilesResId);
            thumbnailSize = size;
            clickListener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoNames.length;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(root, thumbnailSize, clickListener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

            if (photoHolder == null) return;
            if (photoHolder.thumbnail == null) return;

            // The view is tagged with its path before asking the cache; when the cache returns a
            // drawable at once, it is shown and the tag cleared, while a null result leaves the
            // tag set.
            String path = "Gallery153607/gallery_804625_706873_153607/" + photoNames[position];
            photoHolder.thumbnail.setTag(path);

            BitmapDrawable photo = imageCache.getOrLoad(path, new ImageLoadTask(photoHolder.thumbnail, path));
            if (photo != null) {
                photoHolder.thumbnail.setImageDrawable(photo);
                photoHolder.thumbnail.setTag(null);
            }
        }

        /**
         * Each holder forces its thumbnail to a size by size square, so every cell matches the
         * width computed in onCreate.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private OnPhotoClickListener clickListener = null;

            public PhotoViewHolder(View itemView, int size, OnPhotoClickListener photoListener) {
                super(itemView);
                clickListener = photoListener;
                itemView.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) itemView.setOnCreateContextMenuListener(this);

                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public final void onClick(View v){
                if(clickListener!=null){
                    // The position is read at click time rather than bind time, so it follows
                    // items that moved since binding.
                    int position = getAdapterPosition();
                    clickListener.onPhotoClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The item id carries the adapter position and the group id the action, 1 for
                // wallpaper and 3 for share, which onContextItemSelected decodes.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                if (shareEnabled) menu.add(3, position, 0, R.string.photo_context_menu_share);
            }
        }
    }

	@Override
	protected final boolean shouldHideActionBar() {
		return false;
	}

    @Override
    public final String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenType() {
        return "Photo Index";
    }

    @Override
    protected final String getScreenTitle() {
        return getString(R.string.Gallery153607_activity_title);
    }

	@Override
	protected final boolean shouldShowContentAd() {
		return contentAdGate.shouldShow(this, "none");
	}

	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_index_main);
    }
	
	@Override
	public void onBackPressed() {
        super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
    	// The item id is the adapter position stored by onCreateContextMenu.
    	int position = item.getItemId();
    	boolean result = true;

    	// getAdapterPosition gives NO_POSITION when the holder is not bound to a position; such items
    	// go to the superclass.
    	if (position != RecyclerView.NO_POSITION) {
    		// Group 2 has no menu entry in this class and is ignored; unknown groups go to the
    		// superclass.
    		switch (item.getGroupId()) {
    		case 1: // set as wallpaper
    			if (wallpaperEnabled) {
					// The dialog path and the direct request both ask with ACTION_SET_AS_WALLPAPER,
					// so both end in the same case of onRequestPermissionsResult.
					permissionRequestCode = ACTION_SET_AS_WALLPAPER;
					pendingPosition = position;
            		// Write access to external storage is needed because exportImage writes into
            		// public Pictures; when it is already granted the wallpaper is set at once.
            		if (android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            			if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            				// Show an explanation to the user *asynchronously* -- don't block
            				// this thread waiting for the user's response! After the user
            				// sees the explanation, try again to request the permission.
            				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            					@Override
            			 		public final void onClick(DialogInterface dialog, int which) {
            						switch (which){
            						case DialogInterface.BUTTON_POSITIVE:
            							ActivityCompat.requestPermissions(Gallery153607.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            							break;

            						case DialogInterface.BUTTON_NEGATIVE:
            							break;
            						}
            					}
            				};

            				String message = getString(R.string.file_save_permission_request);
            				new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
        		    	} else {
        		    		ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, ACTION_SET_AS_WALLPAPER);
        		    	}
        		    }
            		else {
						setAsWallpaper(pendingPosition);
                    }
    			}
    			break;
				
    		case 2:
        		break;
        		
    		case 3: // share
				if (shareEnabled) {
					Intent intent = new Intent(Intent.ACTION_SEND);
					// The MIME type is fixed to image/jpeg whatever the file suffix, and the
					// stream URI is the provider authority followed by the asset path; an empty
					// path sets intent to null so nothing is started.
					intent.setType("image/jpeg");
					String path = getPhotoPath(position);
					if (path != "") {
						intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev706873.app804625.provider.FileAssetProvider/" + path));
						intent = Intent.createChooser(intent, getString(R.string.share_using));
					}
					else {
						intent = null;
					}

					if (intent != null) startActivity(intent);
        		}
        		break;

        	default:
        		result = super.onContextItemSelected(item);
        		break;
    		}
    	}
    	else {
    		  result = super.onContextItemSelected(item);
    	}
    	return result;
    }

    /**
     * Request code for the storage permission asked before setting a wallpaper;
     * onRequestPermissionsResult matches on it.
     */
    private static final int ACTION_SET_AS_WALLPAPER = 2;

    @Override
    public void onCreate(Bundle icicle) {
    	super.onCreate(icicle);

		// Registered here and unregistered in onDestroy, so the receiver hears wallpaper changes
		// for the whole life of the activity, including while it is in the background.
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);

        if (appId == -1) {
            appId = AppIdProvider.getAppId(this);
        }

        setContentAndTitle();

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // Starts from a third of the shorter side, rounds the column count up, then shrinks
            // the size to fill the width. For 1080x1920: min(360, 640) = 360, 1080 / 360 = 3 with
            // no remainder, size stays 360. For 2400x1080: min(800, 360) = 360, 2400 / 360 = 6 but
            // 6 < 6.67 so 7 columns, size 2400 / 7 = 342.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / thumbnailSize;
            if (spanCount < (double) display.getWidth() / thumbnailSize) {
                spanCount++;
            }
            thumbnailSize = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);

            // layoutStyle is 1 in this class, so the grid branch is the one that runs.
            switch (layoutStyle) {
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;

                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;

                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoAdapter(this, thumbnailSize, this);

            if (layoutStyle == 1) {
                // Spacing is added only in grid mode, matching the grid layout manager chosen
                // above.
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0f));
            }
            recyclerView.setAdapter(adapter);
        }

        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdHelper.loadContentAd(this, contentAdLayout);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	return super.onCreateOptionsMenu(menu);
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
   		return super.onOptionsItemSelected(item);
	}

    @Override
    protected void onPause() {
        super.onPause();
    }

     @Override
	 public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case ACTION_SET_AS_WALLPAPER: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permission granted
				setAsWallpaper(pendingPosition);
			}
		}
	    break;

		default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
    	super.onStart();
    }

    @Override
    protected void onStop() {
    	super.onStop();
    }

	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(final Context  context, Intent  intent) {
			// Only a change this activity started directly shows the toast, and clearing the flag
			// limits it to one toast per request.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
}
