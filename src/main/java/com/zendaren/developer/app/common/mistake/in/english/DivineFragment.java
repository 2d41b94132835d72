/*
 * Shows one DivineDataPackage from the fragment arguments as a heading, a description and an
 * optional image loaded from the app's assets. onCreate must run before onCreateView, because it
 * fills dataPackage and the view code reads that field without a null check.
 */
package com.zendaren.developer.app.common.mistake.in.english;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class DivineFragment extends Fragment {
	int mCurrentPage;
	DivineDataPackage dataPackage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle data = getArguments();
		mCurrentPage = data.getInt("current_page", 0);
		// The arguments must hold a DivineDataPackage under this key, and its description, heading
		// and image path must be non-null for onCreateView.
		dataPackage = (DivineDataPackage) data.getSerializable("WEBVIEWPOS");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.divine_fragment, container, false);

		TextView tvDescription = v.findViewById(R.id.tvDescription);
		TextView tvHeading = v.findViewById(R.id.tvHeading);

		tvDescription.setText(dataPackage.getDescription().trim());
		tvHeading.setText(dataPackage.getHeading().trim());
		// Selecting the heading is what lets a TextView set to marquee ellipsizing scroll its
		// text.
		tvHeading.setSelected(true);
		ImageView ivPosImage = v.findViewById(R.id.ivPosImage);

		// An image path of "" or "0" means no image, so the ImageView is removed from the layout.
		if (!dataPackage.getImagepath().equalsIgnoreCase("")
				&& !dataPackage.getImagepath().equalsIgnoreCase("0")) {
			AssetManager manager = getActivity().getAssets();
			try {
				InputStream open = null;
				// Try the PNG asset first, fall back to JPG
				try {
					open = manager.open(dataPackage.getImagepath()
							.trim() + ".PNG");
				} catch (Exception e) {
					// Asset names are case-sensitive, so "name.PNG" and "name.jpg" are separate
					// files; if both opens fail, the IOException is caught and the image stays
					// visible but empty.
					open = manager.open(dataPackage.getImagepath()
							.trim() + ".jpg");
				}

				Bitmap bitmap = BitmapFactory.decodeStream(open);
				open.close();
				ivPosImage.setImageBitmap(bitmap);
				Animation anim = AnimationUtils.loadAnimation(getActivity(),
						R.anim.push_up_in);
				ivPosImage.startAnimation(anim);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			ivPosImage.setVisibility(View.GONE);

		}

		return v;
	}
}
