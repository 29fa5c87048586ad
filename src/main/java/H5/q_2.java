package H5;

// Stands for kotlinx-serialization's internal WriteMode as the copy of Json in G5.b_2 names it
// (obfuscated): the value it names.
public enum q_2 {
    OBJ
}
