/*
 * Opens a downloaded file in an external app. The tapped file becomes a content URI through a
 * FileProvider whose authority is the package name plus .provider. The file is typed by its
 * extension, the URI is granted to every activity that can handle it, and the choice is offered
 * through an Open With chooser. If no app can open it, a toast is shown while the activity is
 * still alive.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dorrefen.instaprofile.R;
import com.dorrefen.instaprofile.fragments.DownloadFragment;
import com.utils.MyApplication;

import java.io.File;
import java.util.Objects;

import adapters.ItemClickListener;

public final class OpenFileListener implements ItemClickListener
{
	public final DownloadFragment fragment;

	public OpenFileListener (DownloadFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick (int position)
	{
		File file = fragment.downloadedFiles.get (position);

		Intent intent = new Intent (Intent.ACTION_VIEW);

		String packgeName = MyApplication.mainActivity.getApplicationContext ().getPackageName ();
		String authority = packgeName + ".provider";

		Uri photoURI = FileProvider.getUriForFile (MyApplication.mainActivity, authority, file);
		intent.setDataAndType (photoURI, "*/*");
		try
		{
			String filepath = file.getName ();
			// For clip.mp4 this yields .mp4; a name without a dot makes lastIndexOf return -1,
			// substring then throws, and the catch leaves the generic type in place.
			String fileExtension = filepath.substring (filepath.lastIndexOf ("."));
			System.out.println ("Extension--->" + fileExtension);
			String mimeType = null;

			if (fileExtension.equals (".jpg"))
			{
				mimeType = "image/jpeg";
				intent.setDataAndType (photoURI, mimeType);

			} else if (fileExtension.equals (".mp4"))
			{
				mimeType = "video/mp4";
				intent.setDataAndType (photoURI, mimeType);
			}

		} catch (Exception e)
		{
		}
		// setFlags replaces any earlier flags, so it must come before the addFlags calls.
		intent.setFlags (Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Context context = MyApplication.mainActivity;
		Objects.requireNonNull (fragment);

		// Grant access to the file to every app that can open it
		for (ResolveInfo resolveInfo : context.getPackageManager ().queryIntentActivities (intent, PackageManager.MATCH_DEFAULT_ONLY))
		{
			// The query runs after the type is chosen, so only handlers for that type receive the
			// grant.
			String packageName = resolveInfo.activityInfo.packageName;
			context.grantUriPermission (packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}

		try
		{
			MyApplication.mainActivity.startActivity (Intent.createChooser (intent, "Open With"));
		} catch (ActivityNotFoundException e)
		{
			if (!MyApplication.mainActivity.isFinishing ())
			{
				Toast.makeText (MyApplication.mainActivity, fragment.getString (R.string.strNoAvailable), Toast.LENGTH_LONG).show ();
			}
		}
	}
}
