/*
 * Launches an Android email chooser that sends one attachment from this Qt-based activity. The
 * constructor stores the instance in a static field, and the static createEmail takes its context
 * from that field, so the activity must exist before createEmail is called. Returns "OK" or an
 * error message.
 */
package com.velsaren.visualaudio;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.qtproject.qt5.android.bindings.QtActivity;

public class EmailWithAttachment extends QtActivity {
    private static EmailWithAttachment m_instance;

    public EmailWithAttachment()
    {
            m_instance = this;
    }

    public static String createEmail(String p_sAdress, String p_sSubject, String p_sBody, String p_sAttachment)
    {        
        Context context = m_instance.getApplicationContext();
        
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // Takes the extension from the last dot: "run.csv" gives ".csv". A name with no dot gives
        // "" and gets the generic binary type. The match is case-sensitive, so ".CSV" also falls
        // through to it.
        int dotIndex = p_sAttachment.lastIndexOf(".");
        String fileExtension = dotIndex >= 0 ? p_sAttachment.substring(dotIndex) : "";
        
        if(fileExtension.equals(".csv")){
            emailIntent.setType("text/csv");
        } else if(fileExtension.equals(".txt")){
            emailIntent.setType("text/plain");
        } else if(fileExtension.equals(".mat")){
            emailIntent.setType("application/octet-stream");
        } else if(fileExtension.equals(".zip")){
            emailIntent.setType("application/zip");
        } else {
            emailIntent.setType("application/octet-stream");
        }
        
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { p_sAdress });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, p_sSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, p_sBody);
        emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.velsaren.visualaudio.provider/" + p_sAttachment));
		
        // This default survives only when ActivityNotFoundException is thrown, because that catch
        // leaves the result unchanged.
        String p_sResult="There are no email clients installed.";   
        try
        {
            Intent i = Intent.createChooser(emailIntent, "Send mail...");
            // Needed because startActivity is called on the application context rather than on an
            // activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);  
            p_sResult="OK";
        }
        catch (android.content.ActivityNotFoundException ex) {}
        catch(RuntimeException ex)
        {
            p_sResult="Email runtime exception: "+ex.getMessage();
        }
        return p_sResult;
    }
};
