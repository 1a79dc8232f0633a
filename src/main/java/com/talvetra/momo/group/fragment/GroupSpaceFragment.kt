package com.talvetra.momo.group.fragment

import androidx.fragment.app.Fragment

/**
 * A group's space page.
 */
class GroupSpaceFragment : Fragment()
