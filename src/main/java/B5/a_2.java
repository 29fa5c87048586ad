package B5;

import D5.d_2;

// Stands for kotlinx-serialization's KSerializer as the copy of Json in G5.b_2 names it
// (obfuscated): d() its descriptor.
public interface a_2 {
    d_2 d();
}
