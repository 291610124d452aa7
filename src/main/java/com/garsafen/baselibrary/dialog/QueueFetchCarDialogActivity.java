/*
 * Shows a dialog-styled screen that fills three text views from the launching intent's extras and
 * then waits for one of its two buttons. Cancel rebuilds the shared SaveCarIdArrayList from a
 * comma-separated string in AppPrefsUtils, starts QueueFetchCarService with that list as JSON if
 * it is non-empty, and then closes. OK closes the screen and routes through ARouter to
 * "/fetchCar/num" with the stored car info id. Both buttons close the screen through the
 * overridden finish, so they share its fade-out.
 */
package com.garsafen.baselibrary.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garsafen.baselibrary.R;
import com.garsafen.baselibrary.service.QueueFetchCarService;
import com.garsafen.baselibrary.ui.activity.BaseActivity;
import com.garsafen.baselibrary.utils.AppPrefsUtils;
import com.garsafen.baselibrary.utils.SaveCarIdArrayList;

public class QueueFetchCarDialogActivity extends BaseActivity {

    private TextView tvSome,tvLicence,tvParkName;


    private String carInfoId;
    private String someInfo;
    private String parkName;
    private String licence;

    private TextView tvCancel,tvOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue_fetch_car_dialog);
        Intent intent=getIntent();
        if(intent!=null){
            // If the intent is null, these four fields stay null and the views below show the text
            // "null", because appending "" turns a null reference into that string.
            carInfoId=intent.getStringExtra("");
            someInfo=intent.getStringExtra("some");
            parkName=intent.getStringExtra("parkName");
            licence=intent.getStringExtra("licence");
        }
        tvSome=findViewById(R.id.tvSome);
        tvLicence=findViewById(R.id.tvLicence);
        tvParkName=findViewById(R.id.tvParkName);
        tvCancel=findViewById(R.id.tv_cancle);
        tvOk=findViewById(R.id.tv_ok);

        tvSome.setText(someInfo+"");
        tvParkName.setText(parkName+"");
        tvLicence.setText(licence+"");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String savedCarIds =AppPrefsUtils.INSTANCE.getString("");
                // The shared list is cleared only when the stored string is non-empty; otherwise
                // it keeps whatever it held before. For example, "12,,34" splits into "12", "",
                // "34", and only the two non-empty ids are added, each with the value 1.
                if (!savedCarIds.equals("")){
                    SaveCarIdArrayList.clear();
                    String[] carIds=savedCarIds.split(",");
                    for (String carId:carIds){
                        if (!carId.equals("") ){
                            SaveCarIdArrayList.addModel(carId,1) ;
                        }
                    }
                    // The service is started only if at least one id survived the filter, and it
                    // receives the whole list at once as JSON.
                    if (SaveCarIdArrayList.getCount()>0){
                        Intent queue=new Intent(QueueFetchCarDialogActivity.this, QueueFetchCarService.class);
                        queue.putExtra("key_car_info_id",SaveCarIdArrayList.toJson());
                        QueueFetchCarDialogActivity.this.startService(queue);
                    }
                }
                // finish runs on every path, whether or not the service was started.
                finish();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish first starts the fade-out before the next route opens; carInfoId
                // is passed as is and may be null.
                QueueFetchCarDialogActivity.this.finish();
                ARouter.getInstance().build("/fetchCar/num")
                        .withString("key_car_info_id", carInfoId)
                        .navigation();
            }
        });

    }

    @Override
    public void finish() {
        // overridePendingTransition must come after super.finish so that this exit uses
        // fade_out_center and no enter animation.
        super.finish();
        overridePendingTransition(0, R.anim.fade_out_center);
    }


    @Override
    public void onBackPressed() {
        // Back is ignored; the dialog closes only through its buttons.
    }
}
