/*
 * Inflates the tips dialog layout through its generated view binding without a parent, and checks
 * that the title, the content text and each of the three action buttons are direct children of the
 * binding's root.
 */
package com.dorvevo.lib_jtkj_common.databinding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AndroidJUnit4.class)
public class CommentTipsDialogLayoutBindingTest {

    @Test
    public void inflateFindsTheTitleContentAndThreeActions() {
        CommentTipsDialogLayoutBinding binding = CommentTipsDialogLayoutBinding.inflate(
                LayoutInflater.from(ApplicationProvider.getApplicationContext()));
        // assertSame compares identity, so wrapping any of these views in another container fails
        // the test.
        assertSame(binding.getRoot(), binding.tvTitle.getParent());
        assertSame(binding.getRoot(), binding.tvContent.getParent());
        assertSame(binding.getRoot(), binding.btnAction1.getParent());
        assertSame(binding.getRoot(), binding.btnAction2.getParent());
        assertSame(binding.getRoot(), binding.btnAction3.getParent());
    }
}
