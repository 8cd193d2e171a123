/*
 * Scans one folder on external storage for image files in the background and shows them in a grid
 * where each row can be opened, shared or deleted. setview builds the folder path and starts
 * GetSDImagesTask. The task fills array_folder_images with decoded bitmaps off the UI thread, then
 * posts a message to listHandler, which attaches FolderImagesAdapter or shows the empty text and
 * hides the loading indicator. The adapter wraps that same list, so a delete that removes an entry
 * shows up after notifyDataSetChanged. Row clicks record selected_position and save_image_path,
 * which ShareImage and DeleteYesListener read afterwards.
 */
package com.evlalor.gpscamera.apps2019;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlalor.gpscamera.apps2019.classes.FolderImagesClass;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyWorkActivity extends AppCompatActivity
{
	String TAG="MyWorkActivity ::";
	public static Activity my_work_activity;
	/**
	 * Set on the UI thread in onPreExecute from save_location, then read by doInBackground on the
	 * worker thread.
	 */
	public static File imagesFolder;
	Dialog show_image_dialog;
	Typeface roboto_font_type,app_font_type;
	
	ImageView dialog_image;
	
	TextView txt_no_images;
	
	/**
	 * save_image_path is shared: getView overwrites it for every row it binds, so the share and
	 * delete handlers reset it from the clicked position before it is used.
	 */
	String delete_header,delete_message,save_image_path,save_location;
	
	Dialog delete_dialog;
	
	Button btn_delete_yes,btn_delete_no;
	
	TextView txt_delete_header,txt_delete_message;
	
	/**
	 * Filled on the worker thread and then handed, as the same instance, to the adapter, so
	 * adapter and activity always index one list.
	 */
	ArrayList<FolderImagesClass> array_folder_images=new ArrayList<FolderImagesClass>();
	
	GridView folder_gridview;
	
	FolderImagesAdapter folder_images_adapter;
	
	FolderImagesClass folder_images_data;
	
	GetSDImagesTask get_sd_images_task;
	
	/**
	 * Index into array_folder_images, set by the row click handlers just before ShareImage, the
	 * delete dialog or the image screen reads it.
	 */
	int selected_position;
	
	AVLoadingIndicatorView av_loadingview;
	
	TextView txt_actionTitle;
	ActionBar actionBar;
	
	//############### onCreate Method Started ######################
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_work);
		// Must run after setContentView, because every findViewById in setview needs the inflated
		// layout.
		setview();
	}
	// ################ onCreate Method Ended ######################
	
	// ################ setview Method Started ######################
	private void setview() 
	{
		try
		{
			// Static reference to this screen, kept until onDestroy so code outside this class
			// can reach it.
			my_work_activity=MyWorkActivity.this;
			
			// If either font asset fails to load, the catch below skips all later setup, including
			// starting the scan.
			roboto_font_type = Typeface.createFromAsset(getAssets(), ArtDSHelper.roboto_font_path);
			app_font_type = Typeface.createFromAsset(getAssets(), ArtDSHelper.app_font_path);
			
			av_loadingview=findViewById(R.id.av_loading);
			// Hidden until onPreExecute shows it, and hidden again by listHandler once the scan
			// reports back.
			av_loadingview.setVisibility(View.GONE);
			
			setupActionbar();
			
			//############## Find Layouts ID's #########
			txt_no_images=findViewById(R.id.txt_noimages);
			txt_no_images.setVisibility(View.GONE);
			txt_no_images.setTypeface(app_font_type);
			txt_no_images.setText("No Images in Folder");
			
			folder_gridview=findViewById(R.id.mywork_images_gridview);
			
			// The path is the external storage root, then ArtDSHelper.folder_name, then
			// ArtDSHelper.save_folder_name, joined with the platform separator.
			save_location=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+ArtDSHelper.folder_name+File.separator+ArtDSHelper.save_folder_name;
			
			get_sd_images_task = new GetSDImagesTask();
			// The task ignores its parameters, so an empty array is passed.
			get_sd_images_task.execute(new String[0]);
			
			folder_gridview.setOnItemClickListener(new GridItemClickListener());
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	// ################ setview Method Ended ######################
	
	//-------------- toolbar`s default setup
	private void setupActionbar(){
			Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
			
			txt_actionTitle=findViewById(R.id.toolbar_title);
			txt_actionTitle.setTypeface(app_font_type);
			txt_actionTitle.setText("My Captures");

			setSupportActionBar(toolbar);
			actionBar  = getSupportActionBar();
			// The ActionBar title is hidden because the toolbar's own TextView shows "My
			// Captures"; the up arrow is handled in onOptionsItemSelected.
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	// ############# onCreateOptionsMenu method started ############
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{		
		getMenuInflater().inflate(R.menu.blank_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	// ############# onCreateOptionsMenu method ended ##############

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// The up arrow closes the screen with the fade transition, and the event is still passed
		// on to the superclass.
		if(item.getItemId()==android.R.id.home)
		{
			BackScreen();
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Both progress methods touch a view, so they are only called on the UI thread, from
	 * onPreExecute and from listHandler.
	 */
	public void showProgressBar() 
	{
		av_loadingview.setVisibility(View.VISIBLE);
	}

	public void dismissProgressBar() 
	{
		av_loadingview.setVisibility(View.GONE);
	}
	
	//############## Overridden onBackPressed Method Started #####################
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	// ############### Overridden onBackPressed Method Ended ######################
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cleared so the static reference does not keep a closed screen and its bitmaps.
		if(my_work_activity==this)
		{
			my_work_activity=null;
		}
	}
	
	// ############### BackScreen Method Started #################
	private void BackScreen() 
	{
		finish();
		// overridePendingTransition is called right after finish so the fade replaces the default
		// exit animation.
		overridePendingTransition(R.anim.fadein,R.anim.fadeout);
	}
	// ############### BackScreen Method Ended ###################
	
	// ############### ShowImageScreen Method Started #################
	private void ShowImageScreen() 
	{
		// Before this call the row click stores the chosen path and bitmap in ArtDSHelper static
		// fields.
		startActivity(new Intent(this,ShowImageActivity.class));
		overridePendingTransition(R.anim.fadein,R.anim.fadeout);
	}
	// ############### ShowImageScreen Method Ended ###################
	
	protected void ShareImage() 
	{
		// Re-read from the list by selected_position, so the path matches the row that was tapped.
		save_image_path=array_folder_images.get(selected_position).image_path.trim();
		
		Intent share=new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		
		share.putExtra(Intent.EXTRA_STREAM,Uri.parse("file:///"+save_image_path));
		// A chooser is shown on every share, so the user picks the target app each time.
		startActivity(Intent.createChooser(share,"Share Image via"));
	}
	
	public void ConformDeleteImageDialog()
	{
		// A new dialog is built on each call and the fields are reassigned, so the listeners
		// always dismiss the most recent one.
		delete_dialog = new Dialog(this, R.style.TransparentBackground);
		delete_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		delete_dialog.setContentView(R.layout.dialog_conform);
		
		btn_delete_yes =delete_dialog.findViewById(R.id.dialog_conform_btn_yes);
		btn_delete_no =delete_dialog.findViewById(R.id.dialog_conform_btn_no);
		
		txt_delete_header =delete_dialog.findViewById(R.id.dialog_conform_txt_header);
		txt_delete_message =delete_dialog.findViewById(R.id.dialog_conform_txt_message);
		
		btn_delete_yes.setTypeface(app_font_type);
		btn_delete_no.setTypeface(app_font_type);
		
		txt_delete_header.setTypeface(app_font_type);
		txt_delete_message.setTypeface(app_font_type);
		
		delete_header="Delete";
		delete_message="Are you sure to delete this image?";
		
		btn_delete_yes.setText("Delete");
		btn_delete_no.setText("Cancel");
		
		txt_delete_header.setText(delete_header);
		txt_delete_message.setText(delete_message);
		
		btn_delete_yes.setOnClickListener(new DeleteYesListener());
		btn_delete_no.setOnClickListener(new DeleteNoListener());
		
		delete_dialog.show();
	}
	class DeleteYesListener implements OnClickListener
	{

		@Override
		public void onClick(View v) 
		{
			File file=new File(save_image_path);
			file.delete();
			// The list entry is removed and then notifyDataSetChanged is called so the grid
			// redraws without that row; the indices of later rows shift down by one.
			array_folder_images.remove(selected_position);
			folder_images_adapter.notifyDataSetChanged();
			if(array_folder_images.size()==0)
			{
				txt_no_images.setVisibility(View.VISIBLE);
			}
			delete_dialog.dismiss();
		}
		
	}
	
	class DeleteNoListener implements OnClickListener
	{

		@Override
		public void onClick(View v) 
		{
			 // Closes the dialog and leaves the file and the list unchanged.
			 delete_dialog.dismiss();
		}
		
	}
	
	public void ShowImageDialog(Bitmap bitmap)
	{
		show_image_dialog = new Dialog(this, R.style.TransparentBackground);
		show_image_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		show_image_dialog.setContentView(R.layout.dialog_show_image);
		show_image_dialog.setCancelable(true);
		
		dialog_image=show_image_dialog.findViewById(R.id.dialog_show_image);
		// A null bitmap leaves the ImageView empty, but the dialog is still shown.
		if(bitmap!=null)
		{
			dialog_image.setImageBitmap(bitmap);
		}
		show_image_dialog.show();
	}
	
	//####################### GetSDImagesTask Class Started ###################
   	public class GetSDImagesTask extends AsyncTask<String, Void, String>
   	{
   		/**
   		 * The results reach the UI through listHandler messages, so onPostExecute has nothing to
   		 * do.
   		 */
   		@Override
   		protected void onPreExecute() 
   		{
			showProgressBar();
			imagesFolder = new File(save_location);
   		}
   		@Override
   		public String doInBackground(String... params) 
   		{
   			try
   			{
   				 // Cleared first so that running the scan again does not duplicate entries.
   				 array_folder_images.clear();
   				 
   				// listFiles returns null when the folder is missing or is not a directory; the
   				// null check then skips the loop and message 0 is still sent, which shows the
   				// empty text.
   				File[] files = imagesFolder.listFiles();
   				
   				List<String> fileList=new ArrayList<String>();
   				fileList.clear();
   				if(files != null)
   				{
   					for (File file : files)
   					{					
   						// Subdirectories are skipped, and every other file is treated as an image.
   						if(!file.isDirectory())
   						{
   							fileList.add(file.getPath());
   						}
   					}
   					
   					// Paths are sorted in ascending string order and the loop runs from the end,
   					// so the list is in descending order. For example, IMG_2 comes before IMG_10,
   					// because "IMG_10" sorts before "IMG_2".
   					Collections.sort(fileList);
   					
   					for (int i = fileList.size()-1; i >=0 ; i--) 
   					{
   						folder_images_data=new FolderImagesClass();
		            	folder_images_data.image_path=fileList.get(i).trim();
		            	
	   					BitmapFactory.Options options = new BitmapFactory.Options();
	   					// RGB_565 uses 2 bytes per pixel instead of 4, so a 1000x1000 image takes
	   					// about 2 MB rather than 4 MB. The size is read first and the sample size
	   					// doubled until the longer side is at most 1024, so dozens of camera photos
	   					// fit in memory.
	   					options.inJustDecodeBounds = true;
	   					// With inJustDecodeBounds set, decodeFile only fills outWidth and
	   					// outHeight and returns no bitmap.
	   					BitmapFactory.decodeFile(fileList.get(i), options);
	   					options.inJustDecodeBounds = false;
	   					options.inPreferredConfig = Bitmap.Config.RGB_565;
	   					options.inDither = false;
	   					options.inSampleSize = 1;
	   					// Example: a 4000x3000 photo gives 4000, then 2000, then 1000, so
	   					// inSampleSize ends at 4 and the bitmap is decoded at about 1000x750. For
	   					// an undecodable file the sizes are -1, the loop does not run, and the
	   					// decode below returns null.
	   					while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024)
	   					{
	   						options.inSampleSize *= 2;
	   					}
	   					options.inPurgeable = true;
	   					options.inInputShareable = true;
	   					options.inTempStorage = new byte[16 * 1024];
	   					Bitmap bitmap = BitmapFactory.decodeFile(fileList.get(i), options);
	   					
	   					folder_images_data.big_image=bitmap;
	   					// Both fields hold one decoded bitmap, so the grid and the full-screen
	   					// view share a single copy in memory.
	   					folder_images_data.thumb=bitmap;
		            	
		            	array_folder_images.add(folder_images_data);
					}
   				}
   				// listHandler was created on the UI thread, so handleMessage runs there and can
   				// touch the views; 0 signals that the scan finished.
   				listHandler.sendMessage(listHandler.obtainMessage(0));
   			}
   			catch (Exception e) 
   			{
   				e.printStackTrace();
   				// 99 only hides the indicator; no adapter is attached, so the grid stays empty.
   				listHandler.sendMessage(listHandler.obtainMessage(99));
   			}
   			return null;
   		}
   		
   		@Override
   		protected void onPostExecute(String result) 
   		{
   			
   		}
   	}
   	// ############## GetSDImagesTask Class Ended #################
   	
   	
	//####################### GridItemClickListener Class Started ###################
	class GridItemClickListener implements OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id)
		{
			
		}
	}
	// ############## GridItemClickListener Class Ended #################
	
	// ################### FolderImagesAdapter class started ################
	  public class FolderImagesAdapter extends BaseAdapter
 	  {
 		  private Context context;
 		  public LayoutInflater mInflater;
 		  ArrayList<FolderImagesClass> array_thumb=new ArrayList<FolderImagesClass>();
 		
 		  FolderImagesClass thumb_data;
 		  
 		  /**
 		   * Keeps the caller's list rather than a copy, which is why removals in DeleteYesListener
 		   * appear after notifyDataSetChanged.
 		   */
 		  public FolderImagesAdapter(Context context,int textViewResourceId, ArrayList<FolderImagesClass> array_thumb)
 		  {
 			  try
 			  {
 				  this.context = context;
 		    	  this.array_thumb=array_thumb;
 		    	  mInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 			  }catch (Exception e) {
				e.printStackTrace();
			  }
 		    
 		  }
 		
 		@Override
 		public int getCount() 
 		{
 			return array_thumb.size();
 		}
 
 		@Override
 		public FolderImagesClass getItem(int position) 
 		{
 			return array_thumb.get(position);
 		}
 
 		@Override
		public long getItemId(int position) 
 		{
 			return 0;
 		}
 		
 		  /**
 		   * Caches a row's child views in its tag so that recycled rows skip the findViewById
 		   * lookups.
 		   */
 		  public class ViewHolder
 	  	  {	
 			  RelativeLayout rel_main_layout, rel_share, rel_delete;
 			  ImageView imgView,img_share,img_delete;
 			  TextView txt_date_time;
 	  	  }
 		
 		@Override
 		public View getView(final int position, View view, ViewGroup parent) 
 		{
 			ViewHolder holder = null;
 			// A null view means the grid has no row to recycle, so a new one is inflated and its
 			// holder is stored as the tag.
 			if (view == null) 
 			{
 				try
 				{
 					holder = new ViewHolder();
 		            view = mInflater.inflate(R.layout.mywork_row_layout, null);
 		            
 		            holder.rel_main_layout = view.findViewById(R.id.mywork_row_main_layout);
 		            holder.imgView = view.findViewById(R.id.mywork_row_listImage);
 		            holder.txt_date_time = view.findViewById(R.id.mywork_row_date_time);
 		           
 		            holder.rel_share = view.findViewById(R.id.mywork_row_rel_share);
 		            holder.rel_delete = view.findViewById(R.id.mywork_row_rel_delete);
 		           
 		            holder.img_share = view.findViewById(R.id.mywork_row_img_share);
 		            holder.img_delete = view.findViewById(R.id.mywork_row_img_delete);
 		           
 		            view.setTag(holder);
 				}catch (Exception e) {
 					e.printStackTrace();
				}
 			} 
 		    else 
 		    {
 		      	holder = (ViewHolder)view.getTag();
 		    }
 			
 			thumb_data = getItem(position);
 			holder.imgView.setImageBitmap(thumb_data.thumb);
 				 
 			save_image_path = thumb_data.image_path.trim();  
 			// The label is the text between the last '_' and the last '.'. For example,
 			// "/x/IMG_2019-05-01 10.30.jpg" gives "2019-05-01 10.30". With no underscore,
 			// lastIndexOf returns -1, so the label starts at index 0.
 			String set_date=save_image_path.substring(save_image_path.lastIndexOf("_")+1,save_image_path.lastIndexOf("."));
 				 
 			Log.e("Date Format :",set_date);
 			holder.txt_date_time.setTypeface(app_font_type);
 			holder.txt_date_time.setText(set_date.trim());
 				 
 			// The listeners are replaced on every bind, so a recycled row always acts on the
 			// position it currently shows, which the final parameter captures.
 			holder.rel_share.setOnClickListener(new OnClickListener() 
 			{
 				@Override
 				public void onClick(View v) 
 				{
 					selected_position=position;
 					save_image_path=array_thumb.get(selected_position).image_path.trim();
 					ShareImage();
 				}
 			});
 				
 			holder.rel_delete.setOnClickListener(new OnClickListener() 
 			{
 				@Override
 				public void onClick(View v) 
 				{
 					selected_position=position;
 					save_image_path=array_thumb.get(selected_position).image_path.trim();
 					ConformDeleteImageDialog();
 				}
 			});
 				
 				
 			holder.rel_main_layout.setOnClickListener(new OnClickListener()
 			{
 				@Override
 				public void onClick(View v) 
 				{
 					// The path and the full bitmap are passed to the image screen through
 					// ArtDSHelper static fields instead of intent extras.
 					selected_position=position;
 					String selected_image=array_thumb.get(selected_position).image_path.trim();
 					Bitmap selected_bitmap=array_thumb.get(selected_position).big_image;
 						
 					ArtDSHelper.selected_image_path=selected_image.trim();
 					ArtDSHelper.selected_image_bitmap=selected_bitmap;
 						
 					ShowImageScreen();
 				}
 		    });
 			
 			return view;
 		} 
  		  
   	  }
	  // ################# FolderImagesAdapter class ended ###################
 	  
 	 private Handler listHandler = new ListHandler();
 	 
     class ListHandler extends Handler
     {
		@Override
		public void handleMessage(Message msg)
		{
			// GetSDImagesTask sends 0 after a scan and 99 when it throws; every branch hides the
			// loading indicator.
			switch(msg.what)
			{
				case 0:
					Log.e("List Handler Download:-", "Download Success !");
					
					// With no images, only the empty text is shown and no adapter is set.
					if(array_folder_images.size()==0)
					{
						txt_no_images.setVisibility(View.VISIBLE);
					}
					else
					{
						// A new adapter is created for each completed scan and wraps the same
						// array_folder_images instance.
						folder_images_adapter=new FolderImagesAdapter(MyWorkActivity.this,R.layout.mywork_row_layout,array_folder_images);
						folder_gridview.setAdapter(folder_images_adapter);
					}
					
					dismissProgressBar();
				break;
				
				case 1:
					Log.e("List Handler Download:-", "Download Failed !");
					dismissProgressBar();
				break;
				
				case 99:
					dismissProgressBar();
				break;
			}		
		}
	}
}
