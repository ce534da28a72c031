/*
 * Lets the user pick exactly eight gallery images across albums and hands them to
 * SwapAndEditActivity. The frame switches between two fragments. An AlbumFragment gets the full
 * image list from ManagerGalary. An ImageFragment is created for whichever album is tapped. Both
 * fragments and the picked strip call back into this activity through the album, image and cancel
 * listener interfaces. imagesPicked holds the selection in pick order and backs the horizontal
 * strip, and each Image's clicked flag mirrors whether it is selected. Back and the title go from
 * images to albums, or finish the activity.
 */
package com.brivinex.heart.music.video.status.maker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivinex.heart.music.video.status.maker.Dialogs.SelectionDialog;
import com.brivinex.heart.music.video.status.maker.Extera.AnimationTranslate;
import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.adepter.AlbumAdapter;
import com.brivinex.heart.music.video.status.maker.adepter.ImageAdapter;
import com.brivinex.heart.music.video.status.maker.adepter.PickedImageAdapter;
import com.brivinex.heart.music.video.status.maker.fragment.AlbumFragment;
import com.brivinex.heart.music.video.status.maker.fragment.ImageFragment;
import com.brivinex.heart.music.video.status.maker.objects.Album;
import com.brivinex.heart.music.video.status.maker.objects.Image;
import com.brivinex.heart.music.video.status.maker.utils.ManagerGalary;

import java.util.ArrayList;

public class ImagePickerActivity extends AppCompatActivity implements View.OnClickListener, PickedImageAdapter.OnClickCancel, AlbumAdapter.OnClickAlbum, ImageAdapter.OnClickImage {

    private RecyclerView rvPickedImage;
    private TextView tvSelected, tvNext, tvTitle;
    private PickedImageAdapter pickedImageAdapter;
    private ImageView ivBack, ivNext, btClear;
    /**
     * Selected images in pick order. The adapter reads this same list, so each change here needs
     * notifyDataSetChanged before it shows in the strip.
     */
    private ArrayList<Image> imagesPicked;
    private AlbumFragment albumFragment;
    private ManagerGalary managerGalary;
    /**
     * Images of the album open in imageFragment; null until an album is tapped. onClickImage
     * indexes this list.
     */
    private ArrayList<Image> imagesAlBum;
    /**
     * Full image list from ManagerGalary. Clearing and cancelling search it to reset the clicked
     * flag on each picked image.
     */
    private ArrayList<Image> arrImagesAlbum;
    /**
     * Stays null until the first album tap.
     */
    private ImageFragment imageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);

        initUI();
    }

    private void initUI() {
        tvSelected = findViewById(R.id.tv_count_selected_img);
        tvNext = findViewById(R.id.tv_next);
        tvTitle = findViewById(R.id.title);

        ivBack = findViewById(R.id.iv_back);
        ivNext = findViewById(R.id.iv_next);
        ivNext.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        tvTitle.setOnClickListener(this);


        btClear = findViewById(R.id.btn_clear);
        btClear.setOnClickListener(this);


        rvPickedImage = findViewById(R.id.rv_picked_image);
        rvPickedImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        imagesPicked = new ArrayList<>();
        // This activity implements PickedImageAdapter.OnClickCancel and is passed in here, which
        // is how removals from the strip reach onClickCancel.
        pickedImageAdapter = new PickedImageAdapter(imagesPicked, this, this);
        pickedImageAdapter.setHasStableIds(true);
        rvPickedImage.setAdapter(pickedImageAdapter);


        ((TextView) findViewById(R.id.title)).setText("Gallery");


        managerGalary = new ManagerGalary(this);

        arrImagesAlbum = managerGalary.getArrImage();


        albumFragment = new AlbumFragment();
        albumFragment.setOnClickAlbum(this);
        albumFragment.setImagesAlbum(arrImagesAlbum);

        FragmentTransaction transactionAlbum = getSupportFragmentManager().beginTransaction();
        transactionAlbum.replace(R.id.frame_image_picker, albumFragment);
        // The album grid is the first screen. replace keeps a single fragment in the frame.
        transactionAlbum.commit();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Falls through, so the title is handled exactly like the back arrow.
            case R.id.title:

            case R.id.iv_back:
                try {
                    // isVisible runs before the null test. So before any album is opened this call
                    // throws, and the NullPointerException catch below finishes the activity.
                    // After that, the test tells the image grid apart from the album grid.
                    if (imageFragment.isVisible() && imageFragment != null) {
                        try {
                            ((TextView) findViewById(R.id.title)).setText("Gallery");

                            FragmentTransaction transactionAlbum = getSupportFragmentManager().beginTransaction();
                            transactionAlbum.replace(R.id.frame_image_picker, albumFragment);
                            transactionAlbum.commit();

                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    } else {
                        finish();
                        AnimationTranslate.previewAnimation(this);
                    }
                } catch (NullPointerException e4) {
                    finish();
                    AnimationTranslate.previewAnimation(this);
                }

                break;

            case R.id.btn_clear:
                try {
                    for (int c = 0; c < imagesPicked.size(); c++) {
                        // indexOf matches by equals. If an image is missing from arrImagesAlbum,
                        // get(-1) throws and the catch skips the clearing steps below.
                        arrImagesAlbum.get(arrImagesAlbum.indexOf(imagesPicked.get(c))).setClicked(false);
                    }
                    // Redraws the open album so its cleared flags show.
                    imageFragment.notifiData(imagesAlBum);
                    imagesPicked.clear();
                    pickedImageAdapter.notifyDataSetChanged();

                    tvSelected.setText(getString(R.string.selected_0_image_s));
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                break;

            case R.id.iv_next:
            case R.id.tv_next:
                if (imagesPicked.size() == 0) {
                    SelectionDialog d = new SelectionDialog();
                    // Not cancelable, so back presses and outside touches do not dismiss the
                    // dialog.
                    d.setCancelable(false);
                    d.show(getFragmentManager(), "");
                } else {
                    // Exactly eight images are required. With 5 picked, the else branch shows the
                    // same dialog as with 0.
                    if (imagesPicked.size() == 8) {
                        try {

                            Intent intent = new Intent(ImagePickerActivity.this, SwapAndEditActivity.class);
                            Bundle bundle = new Bundle();
                            // The list goes into a Bundle under the key "IMAGE", and that Bundle
                            // is stored as the intent extra "IMAGE". The receiver must read the
                            // Bundle extra first and then the list inside it.
                            bundle.putParcelableArrayList("IMAGE", imagesPicked);
                            intent.putExtra("IMAGE", bundle);
                            startActivity(intent);
                            AnimationTranslate.nextAnimation(this);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } else {
                        SelectionDialog d = new SelectionDialog();
                        d.setCancelable(false);
                        d.show(getFragmentManager(), "");
                    }
                }
                break;
        }
    }

    /**
     * position indexes imagesPicked, the strip's list, not the open album.
     */
    public void onClickCancel(int position) {
        try {

            // The lookup goes through the full list by equals, as in the clear handler. If it
            // fails, the exception is caught before the selection changes.
            arrImagesAlbum.get(arrImagesAlbum.indexOf(imagesPicked.get(position))).setClicked(false);
            imageFragment.notifiData(imagesAlBum);
            // remove(Object) drops the first element equal to the tapped image.
            imagesPicked.remove(imagesPicked.get(position));
            pickedImageAdapter.notifyDataSetChanged();

            tvSelected.setText("Selected Images " + imagesPicked.size());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void onClickAlbum(int position) {
        try {
            ((TextView) findViewById(R.id.title)).setText("Picture");


            // The tapped entry is cast to Album to read its images. Those images become
            // imagesAlBum, which onClickImage indexes.
            imagesAlBum = ((Album) albumFragment.getArrAlbum().get(position)).getArrImage();

            // A new fragment is made on each album tap and replaces the old one, so imageFragment
            // always refers to the latest album.
            imageFragment = new ImageFragment();
            imageFragment.setImagesAlbum(imagesAlBum);
            imageFragment.setOnClickImage(this);

            FragmentTransaction transactionImage = getSupportFragmentManager().beginTransaction();
            transactionImage.replace(R.id.frame_image_picker, imageFragment);
            transactionImage.commit();
        } catch (Exception e2) {
            try {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    public void onClickImage(int position) {
        // At eight picks, a tap can only remove. Tapping a picked image drops the count to seven,
        // and tapping any other image shows the toast. Below eight a tap toggles, so seven picked
        // plus one new tap gives eight.
        if (imagesPicked.size() == 8) {
            try {
                // checkisAdded compares by identity, while remove below compares with equals.
                if (checkisAdded(imagesAlBum.get(position))) {
                    try {
                        imagesPicked.remove(imagesAlBum.get(position));
                        imagesAlBum.get(position).setClicked(false);
                        imageFragment.notifiData(imagesAlBum);
                        pickedImageAdapter.notifyDataSetChanged();
                        tvSelected.setText("Selected Images " + imagesPicked.size());
                        // Scrolls the strip to its last entry; with the count now seven, that is
                        // position 6.
                        rvPickedImage.smoothScrollToPosition(imagesPicked.size() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),"select only 8 photos",Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            try {
                if (checkisAdded(imagesAlBum.get(position))) {
                    try {
                        imagesPicked.remove(imagesAlBum.get(position));
                        imagesAlBum.get(position).setClicked(false);
                        imageFragment.notifiData(imagesAlBum);
                        pickedImageAdapter.notifyDataSetChanged();
                        tvSelected.setText("Selected Images " + imagesPicked.size());
                        rvPickedImage.smoothScrollToPosition(imagesPicked.size() - 1);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } else {
                    try {
                        // Appends at the end, so the strip keeps pick order and the scroll below
                        // brings the newest image into view.
                        imagesPicked.add(imagesAlBum.get(position));
                        imagesAlBum.get(position).setClicked(true);
                        imageFragment.notifiData(imagesAlBum);
                        pickedImageAdapter.notifyDataSetChanged();
                        tvSelected.setText("Selected Images " + imagesPicked.size());
                        rvPickedImage.smoothScrollToPosition(imagesPicked.size() - 1);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            } catch (Exception e22) {
                e22.printStackTrace();
            }
        }
    }

    /**
     * Returns true only if this exact object is in imagesPicked. An equal but separate Image
     * counts as not added.
     */
    Boolean checkisAdded(Image img) {
        try {
            for (int c = 0; c < imagesPicked.size(); c++) {
                if (imagesPicked.get(c) == img) {
                    return true;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        try {
            // Same test as the back arrow, with the same NullPointerException path to finish when
            // no album has been opened.
            if (imageFragment.isVisible() && imageFragment != null) {
                try {
                    ((TextView) findViewById(R.id.title)).setText("Gallery");
                    // Skips the transaction when the album fragment is already attached to the
                    // activity.
                    if (!albumFragment.isAdded()) {
                        try {

                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.frame_image_picker, albumFragment);
                            transaction.commit();
                        } catch (Exception e11) {
                            e11.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    finish();
                    AnimationTranslate.previewAnimation(this);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

        } catch (NullPointerException e3) {
            finish();
            AnimationTranslate.previewAnimation(this);
        }
    }

}
