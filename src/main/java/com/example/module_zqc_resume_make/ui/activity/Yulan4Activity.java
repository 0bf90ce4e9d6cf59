/*
 * Shows a read-only preview of a resume passed in the launching intent, then exports it as a
 * one-page PDF. onCreate fills the header text views, three RecyclerViews and the head image from
 * a ResumeBean. The save button runs an ad-gated check, snapshots the resume layout to a JPEG, and
 * then asks for a file name. CreatePdf turns that image into an A4 PDF and reports back through
 * onPDFCreated. mHandler drives the loading dialog and toasts, and on success a PdfBean record is
 * saved. The order matters: the screenshot path and mPdfOptions must both exist before createPdf
 * runs.
 */
package com.example.module_zqc_resume_make.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.module_zqc_resume_make.R;
import com.example.module_zqc_resume_make.adapter.CompanyAdapter;
import com.example.module_zqc_resume_make.adapter.Education3Adapter;
import com.example.module_zqc_resume_make.adapter.ProjectAdapter;
import com.example.module_zqc_resume_make.bean.CompanyInfo;
import com.example.module_zqc_resume_make.bean.EducationInfo;
import com.example.module_zqc_resume_make.bean.PdfBean;
import com.example.module_zqc_resume_make.bean.ProjectInfo;
import com.example.module_zqc_resume_make.bean.ResumeBean;
import com.example.module_zqc_resume_make.data.Constants;
import com.example.module_zqc_resume_make.pdfmodel.CreatePdf;
import com.example.module_zqc_resume_make.pdfmodel.ImageToPDFOptions;
import com.example.module_zqc_resume_make.pdfmodel.OnPDFCreatedInterface;
import com.example.module_zqc_resume_make.utils.ScreenUtil;
import com.example.module_zqc_resume_make.utils.TimeUtil;
import com.example.module_zqc_resume_make.utils.ToastUtil;
import com.fwlst.lib_base.utils.AdUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.leefeng.promptlibrary.PromptDialog;

public class Yulan4Activity extends Activity implements View.OnClickListener, OnPDFCreatedInterface {

    /**
     * Static, so every instance of this activity shares this list. It is cleared in resetValues
     * and again in createPdf, so during an export it holds exactly one path, the current
     * screenshot.
     */
    public static ArrayList<String> mImagesUri = new ArrayList<>();
    private LinearLayout back;
    private TextView tv_title, tv_name, tv_age, tv_sex, tv_xueli, tv_work, tv_phone, tv_email;
    private TextView tv_wish, tv_save, tv_other, tv_project, tv_education, tv_gongzuo, tv_youshi;
    private RecyclerView companyList, educationList, projectList;
    private ImageView image;
    private ResumeBean resumeBean;
    private CompanyAdapter companyAdapter;
    private Education3Adapter education3Adapter;
    private ProjectAdapter projectAdapter;
    private LinearLayout layout_resume;
    private PromptDialog promptDialog;
    private String saveFilePath;//保存截屏文件路径
    private ImageToPDFOptions mPdfOptions;
    private int mPageColor;
    private String mPageNumStyle;
    private ArrayList<CompanyInfo> companyInfos = new ArrayList<>();
    private ArrayList<ProjectInfo> projectInfos = new ArrayList<>();
    private ArrayList<EducationInfo> educationInfos = new ArrayList<>();
    private String pdfName;
    private String pdfTime;
    private String pdfFilePath;
    /**
     * Fixed category label written into every PdfBean this screen saves.
     */
    private String pdfType = "产品经理模板";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtil.setFullscreen(this);
        setContentView(R.layout.activity_yulan4);

        // 加载旗帜广告
        AdUtils.INSTANCE.loadBannerAd(this, findViewById(R.id.bannerContainer));

        // initData has to come first because initView reads resumeBean and the three lists it
        // fills.
        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //销毁广告
        AdUtils.INSTANCE.destroyBannerAd();
    }

    private void initData() {
        // The caller must put a ResumeBean under "data"; without it this is null and the next line
        // throws a NullPointerException.
        resumeBean = (ResumeBean) getIntent().getSerializableExtra("data");
        companyInfos = resumeBean.getCompanyInfos();
        projectInfos = resumeBean.getProjectInfos();
        educationInfos = resumeBean.getEducationInfos();
    }

    private void initView() {
        back = findViewById(R.id.left);
        back.setOnClickListener(this);
        tv_title = findViewById(R.id.title);
        tv_title.setText("简历预览");
        tv_name = findViewById(R.id.tv_name);
        tv_age = findViewById(R.id.tv_age);
        tv_sex = findViewById(R.id.tv_sex);
        tv_xueli = findViewById(R.id.tv_xueli);
        tv_work = findViewById(R.id.tv_work);
        tv_phone = findViewById(R.id.tv_phone);
        tv_email = findViewById(R.id.tv_email);
        tv_wish = findViewById(R.id.tv_wish);
        tv_other = findViewById(R.id.tv_other);
        tv_name.setText(resumeBean.getName());
        tv_sex.setText(resumeBean.getSex());
        // Age and years of experience are numbers joined with a unit suffix, so an age of 25 shows
        // as "25岁".
        tv_age.setText(resumeBean.getAge() + "岁");
        tv_xueli.setText(resumeBean.getXueli());
        tv_work.setText(resumeBean.getExperience() + "年经验");
        tv_email.setText(resumeBean.getEmail());
        tv_phone.setText(resumeBean.getPhone());
        tv_wish.setText("求职意向：" + resumeBean.getYixiang());
        tv_other.setText(resumeBean.getSkill());

        companyList = findViewById(R.id.companyList);
        companyList.setLayoutManager(new LinearLayoutManager(this));
        // Each adapter gets the list object taken from the bean, not a copy made here.
        companyAdapter = new CompanyAdapter(this, companyInfos);
        companyList.setAdapter(companyAdapter);


        educationList = findViewById(R.id.educationList);
        educationList.setLayoutManager(new LinearLayoutManager(this));
        education3Adapter = new Education3Adapter(this, educationInfos);
        educationList.setAdapter(education3Adapter);

        projectList = findViewById(R.id.projectList);
        projectList.setLayoutManager(new LinearLayoutManager(this));
        projectAdapter = new ProjectAdapter(this, projectInfos);
        projectList.setAdapter(projectAdapter);


        image = findViewById(R.id.image);
        Glide.with(this)
                .load(resumeBean.getHead())
                .into(image);
        layout_resume = findViewById(R.id.layout_resume);
        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        promptDialog = new PromptDialog(this);//导出中....
        // resetValues creates mPdfOptions, which createPdf later fills in, so this call has to
        // happen before any export.
        resetValues();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {
            // 返回
            finish();
        } else if (id == R.id.tv_save) {

            //导出
            // 检查功能
            AdUtils.INSTANCE.checkFunction(this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    saveResume();//截屏保存
                    createPDFName();//创建pdf命名
                    return null;
                }
            });
        }
    }

    private void saveResume() {
        saveFilePath = getOutputPicpath();
        Bitmap bitmap = createViewBitmap(layout_resume);
        saveImage(saveFilePath, bitmap);
    }

    /**
     * If fileName is null, for example when getOutputPicpath could not create its folder, nothing
     * is written. The bitmap is stored as JPEG at quality 90. I/O errors are only printed, so the
     * caller never learns that the write failed.
     */
    public static void saveImage(String fileName, Bitmap bmp) {
        if (fileName == null) {
            return;
        }
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileName))) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a path like DCIM/Camera/pic_<yyyyMMdd_HHmmss>.jpg on external storage and creates the
     * folder if needed. It returns null when the folder cannot be made. Two calls within the same
     * second give the same path.
     */
    public static String getOutputPicpath() {

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }

        }
        //创建文件
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date());
        return mediaStorageDir.getPath() + "/" + "pic_" + timeStamp + ".jpg";
    }


    /**
     * Uses the view's current laid-out size, so the view must already be measured; a width or
     * height of 0 makes Bitmap.createBitmap throw. ARGB_8888 takes 4 bytes per pixel, so a
     * 1080×3000 view needs about 13 MB.
     */
    public Bitmap createViewBitmap(View v) {
        //1、创建位图：图片的宽高、背景色
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);

        //2、把v上的形状、颜色画到bitmap上：
        Canvas canvas = new Canvas(bitmap); //画笔
        // draw renders the view with all its children, which captures the whole resume layout, not
        // just the part on screen.
        v.draw(canvas);


        //3、返回带有绘制内容的bitmap
        return bitmap;
    }

    /**
     * 弹出输入框，创建pdf名称
     */
    public void createPDFName() {
        // 用输入框获取文件名
        final EditText inputServer = new EditText(this);
        inputServer.setFocusable(true);
        inputServer.setHint("请输入文件名");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("文件名").setView(inputServer).setNegativeButton(
                "取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty name only shows a toast; the dialog still closes because the positive
                // button dismisses it, and no PDF is made.
                String filename = inputServer.getText().toString();
                if (filename != null && !filename.isEmpty()) {
                    createPdf(filename);

                } else {
                    ToastUtil.showToast(Yulan4Activity.this, "请输入文件名称！");

                }

            }
        });
        builder.show();
    }

    private void createPdf(String filename) {
        // Shows the loading dialog through the handler before the slower PDF work starts.
        mHandler.sendEmptyMessage(1);
        String pdfpath = Constants.getPdfpath(filename); //文件路径
        // The name, time and path are kept in fields because saveJianli reads them later, from
        // onPDFCreated.
        pdfName = filename + "的求职简历";
        pdfTime = TimeUtil.getNowtime();
        pdfFilePath = pdfpath;
        System.out.println("pdfpath========" + pdfpath);
        // Clearing first keeps earlier entries out, so the PDF has a single page made from the
        // latest screenshot.
        mImagesUri.clear();
        mImagesUri.add(saveFilePath);  //简历截屏图片
        mPdfOptions.setImagesUri(mImagesUri);
        mPdfOptions.setPageSize("A4");
        mPdfOptions.setImageScaleType("stretch_image");
        mPdfOptions.setPageNumStyle(mPageNumStyle);
        mPdfOptions.setMasterPwd("");
        mPdfOptions.setPageColor(mPageColor);
        // Creation is started with execute(), and the result comes back through this activity's
        // onPDFCreated as the OnPDFCreatedInterface listener.
        new CreatePdf(mPdfOptions, pdfpath, this).execute();


    }

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates it, here
     * the main thread during construction. Callbacks can post here to change the dialog and show
     * toasts.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    promptDialog.showLoading("导出中...");
                    break;
                case 2:
                    promptDialog.dismiss();
                    // Asks the media scanner to index the JPEG screenshot so it shows up in the
                    // gallery; the PDF file is not scanned here.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(saveFilePath))));
                    ToastUtil.showToast(Yulan4Activity.this, "简历已经保存在手机中！");
                    break;
                case 3:
                    promptDialog.dismiss();
                    ToastUtil.showToast(Yulan4Activity.this, "导出文件失败！");

                    break;
            }
        }
    };

    @Override
    public void onPDFCreationStarted() {

    }

    @Override
    public void onPDFCreated(boolean success, String path) {
        // On success the record is saved right away, and the dialog is closed about 1000 ms later.
        // On failure it is closed at once with an error toast.
        if (success) {
            saveJianli();
            mHandler.sendEmptyMessageDelayed(2, 1000);
        } else {
            mHandler.sendEmptyMessage(3);
        }

    }

    /**
     * Called once from initView to set the defaults: quality "30", no border or margins, no
     * password or watermark, a white page and a null page-number style. createPdf copies the page
     * color and number style into the options and sets the page size again.
     */
    private void resetValues() {
        // Reset values
        mPdfOptions = new ImageToPDFOptions();
        mPdfOptions.setBorderWidth(0);
        mPdfOptions.setQualityString("30");
        mPdfOptions.setPageSize("A4");
        mPdfOptions.setPasswordProtected(false);
        mPdfOptions.setWatermarkAdded(false);
        // Clears the static image list so nothing from an earlier instance carries over.
        mImagesUri.clear();

        mPdfOptions.setMargins(0, 0, 0, 0);
        mPageNumStyle = null;
        mPageColor = Color.WHITE;
    }

    /**
     * 生成简历后，保存的本地数据
     */
    private void saveJianli() {
        PdfBean pdfBean = new PdfBean();
        pdfBean.setPdfFilepath(pdfFilePath);//文件路径
        pdfBean.setPdfName(pdfName);//简历名称
        pdfBean.setPdfTime(pdfTime);//生成时间
        pdfBean.setPdfType(pdfType);//简历类别
        // Runs only after a successful PDF creation, and stores the path, name, time and type
        // captured in createPdf.
        pdfBean.save();

    }
}
